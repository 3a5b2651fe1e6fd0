package com.calvodex.sdp.preferences.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * One module's stored data in PersonalizationData: its name, the type and version of its payload,
 * and the serialized payload (for "personalization", a GenericTree).
 */
public final class ModuleEntry extends GeneratedMessageLite<ModuleEntry, ModuleEntry.Builder> implements ModuleEntryOrBuilder {
    public static final int MODULE_NAME_FIELD_NUMBER = 1;
    public static final int PAYLOAD_TYPE_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 3;
    public static final int PAYLOAD_FIELD_NUMBER = 4;
    private static final ModuleEntry DEFAULT_INSTANCE;
    private static volatile Parser<ModuleEntry> PARSER;
    private String moduleName_ = "";
    private String payloadType_ = "";
    private int version_;
    private ByteString payload_ = ByteString.EMPTY;

    static {
        ModuleEntry entry = new ModuleEntry();
        DEFAULT_INSTANCE = entry;
        GeneratedMessageLite.registerDefaultInstance(ModuleEntry.class, entry);
    }

    private ModuleEntry() {
    }

    public static ModuleEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser<ModuleEntry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public String getModuleName() {
        return this.moduleName_;
    }

    @Override
    public ByteString getModuleNameBytes() {
        return ByteString.copyFromUtf8(this.moduleName_);
    }

    @Override
    public String getPayloadType() {
        return this.payloadType_;
    }

    @Override
    public ByteString getPayloadTypeBytes() {
        return ByteString.copyFromUtf8(this.payloadType_);
    }

    @Override
    public int getVersion() {
        return this.version_;
    }

    @Override
    public ByteString getPayload() {
        return this.payload_;
    }

    private void setModuleName(String value) {
        value.getClass();
        this.moduleName_ = value;
    }

    private void setPayloadType(String value) {
        value.getClass();
        this.payloadType_ = value;
    }

    private void setVersion(int value) {
        this.version_ = value;
    }

    private void setPayload(ByteString value) {
        value.getClass();
        this.payload_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ModuleEntry();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"moduleName_", "payloadType_", "version_", "payload_"};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0004\u0004\n",
                        objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ModuleEntry> parser = PARSER;
                if (parser == null) {
                    synchronized (ModuleEntry.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ModuleEntry, Builder> implements ModuleEntryOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getModuleName() {
            return instance.getModuleName();
        }

        @Override
        public ByteString getModuleNameBytes() {
            return instance.getModuleNameBytes();
        }

        public Builder setModuleName(String value) {
            copyOnWrite();
            instance.setModuleName(value);
            return this;
        }

        @Override
        public String getPayloadType() {
            return instance.getPayloadType();
        }

        @Override
        public ByteString getPayloadTypeBytes() {
            return instance.getPayloadTypeBytes();
        }

        public Builder setPayloadType(String value) {
            copyOnWrite();
            instance.setPayloadType(value);
            return this;
        }

        @Override
        public int getVersion() {
            return instance.getVersion();
        }

        public Builder setVersion(int value) {
            copyOnWrite();
            instance.setVersion(value);
            return this;
        }

        @Override
        public ByteString getPayload() {
            return instance.getPayload();
        }

        public Builder setPayload(ByteString value) {
            copyOnWrite();
            instance.setPayload(value);
            return this;
        }
    }
}
