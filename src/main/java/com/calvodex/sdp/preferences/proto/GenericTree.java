package com.calvodex.sdp.preferences.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class GenericTree extends GeneratedMessageLite<GenericTree, GenericTree.Builder> implements GenericTreeOrBuilder {
    private static final GenericTree DEFAULT_INSTANCE;
    public static final int ROOT_FIELD_NUMBER = 1;
    public static final int SCHEMA_VERSION_FIELD_NUMBER = 2;
    private static volatile Parser<GenericTree> PARSER;
    private MapFieldLite<String, TreeNode> root_;
    private int schemaVersion_;

    public static final class Builder extends GeneratedMessageLite.Builder<GenericTree, Builder> implements GenericTreeOrBuilder {
        public Builder(int i) {
            this();
        }

        public Builder clearRoot() {
            copyOnWrite();
            GenericTree.mutableRootOf((GenericTree) this.instance).clear();
            return this;
        }

        public Builder clearSchemaVersion() {
            copyOnWrite();
            GenericTree.clearSchemaVersionOf((GenericTree) this.instance);
            return this;
        }

        @Override // com.calvodex.sdp.preferences.proto.GenericTreeOrBuilder
        public boolean containsRoot(String str) {
            str.getClass();
            return ((GenericTree) this.instance).getRootMap().containsKey(str);
        }

        @Override // com.calvodex.sdp.preferences.proto.GenericTreeOrBuilder
        @Deprecated
        public Map<String, TreeNode> getRoot() {
            return getRootMap();
        }

        @Override // com.calvodex.sdp.preferences.proto.GenericTreeOrBuilder
        public int getRootCount() {
            return ((GenericTree) this.instance).getRootMap().size();
        }

        @Override // com.calvodex.sdp.preferences.proto.GenericTreeOrBuilder
        public Map<String, TreeNode> getRootMap() {
            return Collections.unmodifiableMap(((GenericTree) this.instance).getRootMap());
        }

        @Override // com.calvodex.sdp.preferences.proto.GenericTreeOrBuilder
        public TreeNode getRootOrDefault(String str, TreeNode treeNode) {
            str.getClass();
            Map<String, TreeNode> rootMap = ((GenericTree) this.instance).getRootMap();
            return rootMap.containsKey(str) ? rootMap.get(str) : treeNode;
        }

        @Override // com.calvodex.sdp.preferences.proto.GenericTreeOrBuilder
        public TreeNode getRootOrThrow(String str) {
            str.getClass();
            Map<String, TreeNode> rootMap = ((GenericTree) this.instance).getRootMap();
            if (rootMap.containsKey(str)) {
                return rootMap.get(str);
            }
            throw new IllegalArgumentException();
        }

        @Override // com.calvodex.sdp.preferences.proto.GenericTreeOrBuilder
        public int getSchemaVersion() {
            return ((GenericTree) this.instance).getSchemaVersion();
        }

        public Builder putAllRoot(Map<String, TreeNode> map) {
            copyOnWrite();
            GenericTree.mutableRootOf((GenericTree) this.instance).putAll(map);
            return this;
        }

        public Builder putRoot(String str, TreeNode treeNode) {
            str.getClass();
            treeNode.getClass();
            copyOnWrite();
            GenericTree.mutableRootOf((GenericTree) this.instance).put(str, treeNode);
            return this;
        }

        public Builder removeRoot(String str) {
            str.getClass();
            copyOnWrite();
            GenericTree.mutableRootOf((GenericTree) this.instance).remove(str);
            return this;
        }

        public Builder setSchemaVersion(int i) {
            copyOnWrite();
            GenericTree.setSchemaVersionOf((GenericTree) this.instance, i);
            return this;
        }

        private Builder() {
            super(GenericTree.getDefaultTree());
        }
    }

    public static final class RootDefaultEntryHolder {
        static final MapEntryLite<String, TreeNode> defaultEntry;

        static {
            defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, TreeNode.getDefaultInstance());
        }

        private RootDefaultEntryHolder() {
        }
    }

    static {
        GenericTree genericTree = new GenericTree();
        DEFAULT_INSTANCE = genericTree;
        GeneratedMessageLite.registerDefaultInstance(GenericTree.class, genericTree);
    }

    private GenericTree() {
        this.root_ = MapFieldLite.emptyMapField();
    }

    public static void clearSchemaVersionOf(GenericTree genericTree) {
        genericTree.clearSchemaVersion();
    }

    private void clearSchemaVersion() {
        this.schemaVersion_ = 0;
    }

    public static GenericTree getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<String, TreeNode> getMutableRootMap() {
        return internalGetMutableRoot();
    }

    private MapFieldLite<String, TreeNode> internalGetMutableRoot() {
        if (!this.root_.isMutable()) {
            this.root_ = this.root_.mutableCopy();
        }
        return this.root_;
    }

    private MapFieldLite<String, TreeNode> internalGetRoot() {
        return this.root_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Map mutableRootOf(GenericTree genericTree) {
        return genericTree.getMutableRootMap();
    }

    public static GenericTree parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GenericTree) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Parser<GenericTree> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setSchemaVersionOf(GenericTree genericTree, int i) {
        genericTree.setSchemaVersion(i);
    }

    private void setSchemaVersion(int i) {
        this.schemaVersion_ = i;
    }

    public static GenericTree getDefaultTree() {
        return DEFAULT_INSTANCE;
    }

    public static GenericTree parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GenericTree) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GenericTree parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GenericTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GenericTree parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GenericTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GenericTree parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GenericTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GenericTree parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GenericTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Builder newBuilder(GenericTree genericTree) {
        return DEFAULT_INSTANCE.createBuilder(genericTree);
    }

    @Override // com.calvodex.sdp.preferences.proto.GenericTreeOrBuilder
    public boolean containsRoot(String str) {
        str.getClass();
        return internalGetRoot().containsKey(str);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GenericTree();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0001\u0000\u0000\u00012\u0002\u000b", new Object[]{"root_", RootDefaultEntryHolder.defaultEntry, "schemaVersion_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GenericTree> parser = PARSER;
                if (parser == null) {
                    synchronized (GenericTree.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                throw null;
        }
    }

    @Override // com.calvodex.sdp.preferences.proto.GenericTreeOrBuilder
    @Deprecated
    public Map<String, TreeNode> getRoot() {
        return getRootMap();
    }

    @Override // com.calvodex.sdp.preferences.proto.GenericTreeOrBuilder
    public int getRootCount() {
        return internalGetRoot().size();
    }

    @Override // com.calvodex.sdp.preferences.proto.GenericTreeOrBuilder
    public Map<String, TreeNode> getRootMap() {
        return Collections.unmodifiableMap(internalGetRoot());
    }

    @Override // com.calvodex.sdp.preferences.proto.GenericTreeOrBuilder
    public TreeNode getRootOrDefault(String str, TreeNode treeNode) {
        str.getClass();
        MapFieldLite<String, TreeNode> internalGetRoot = internalGetRoot();
        return internalGetRoot.containsKey(str) ? internalGetRoot.get(str) : treeNode;
    }

    @Override // com.calvodex.sdp.preferences.proto.GenericTreeOrBuilder
    public TreeNode getRootOrThrow(String str) {
        str.getClass();
        MapFieldLite<String, TreeNode> internalGetRoot = internalGetRoot();
        if (internalGetRoot.containsKey(str)) {
            return internalGetRoot.get(str);
        }
        throw new IllegalArgumentException();
    }

    @Override // com.calvodex.sdp.preferences.proto.GenericTreeOrBuilder
    public int getSchemaVersion() {
        return this.schemaVersion_;
    }

    public static GenericTree parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GenericTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GenericTree parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GenericTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GenericTree parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GenericTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GenericTree parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GenericTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GenericTree parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (GenericTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GenericTree parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GenericTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }
}
