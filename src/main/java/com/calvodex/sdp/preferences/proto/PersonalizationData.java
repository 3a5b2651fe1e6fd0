package com.calvodex.sdp.preferences.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class PersonalizationData
        extends GeneratedMessageLite<PersonalizationData, PersonalizationData.Builder>
        implements PersonalizationDataOrBuilder {
    public static final int DYNAMIC_MODULES_FIELD_NUMBER = 40;
    private static final PersonalizationData DEFAULT_INSTANCE;
    private static volatile Parser<PersonalizationData> PARSER;
    private Internal.ProtobufList<ModuleEntry> dynamicModules_ = GeneratedMessageLite.emptyProtobufList();

    static {
        PersonalizationData pd = new PersonalizationData();
        DEFAULT_INSTANCE = pd;
        GeneratedMessageLite.registerDefaultInstance(PersonalizationData.class, pd);
    }

    // Installs all modules in the provided iterable into this message.
    public static void appendAllDynamicModulesTo(PersonalizationData personalizationData, Iterable iterable) {
        personalizationData.addAllDynamicModules(iterable);
    }

    // Inserts a single module into this message at the provided index.
    public static void insertDynamicModuleAt(PersonalizationData personalizationData, int index, ModuleEntry moduleEntry) {
        personalizationData.addDynamicModules(index, moduleEntry);
    }

    // Appends a single module to the end of the dynamic modules list.
    public static void appendDynamicModuleTo(PersonalizationData personalizationData, ModuleEntry moduleEntry) {
        personalizationData.addDynamicModules(moduleEntry);
    }

    // Removes all installed modules from this message.
    public static void clearDynamicModulesFrom(PersonalizationData personalizationData) {
        personalizationData.clearDynamicModules();
    }

    // Removes the module at the provided index from this message.
    public static void removeDynamicModuleAt(PersonalizationData personalizationData, int index) {
        personalizationData.removeDynamicModules(index);
    }

    // Overwrites the module at the provided index in this message.
    public static void setDynamicModuleAt(PersonalizationData personalizationData, int index, ModuleEntry moduleEntry) {
        personalizationData.setDynamicModules(index, moduleEntry);
    }

    private PersonalizationData() {
    }

    private void addAllDynamicModules(Iterable<? extends ModuleEntry> moduleEntries) {
        ensureDynamicModulesIsMutable();
        AbstractMessageLite.addAll(moduleEntries, this.dynamicModules_);
    }

    // Adds a module entry to this message.
    private void addDynamicModules(ModuleEntry moduleEntry) {
        moduleEntry.getClass();
        ensureDynamicModulesIsMutable();
        this.dynamicModules_.add(moduleEntry);
    }

    // Adds a module entry to this message at the specified position.
    private void addDynamicModules(int index, ModuleEntry moduleEntry) {
        moduleEntry.getClass();
        ensureDynamicModulesIsMutable();
        this.dynamicModules_.add(index, moduleEntry);
    }

    // Clears all dynamic modules from this message.
    private void clearDynamicModules() {
        this.dynamicModules_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureDynamicModulesIsMutable() {
        Internal.ProtobufList<ModuleEntry> list = this.dynamicModules_;
        if (!list.isModifiable()) {
            this.dynamicModules_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    // Returns the default instance of this message.
    public static PersonalizationData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Returns a new builder for this message type.
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    // Returns a new builder initialized from the provided personalization data.
    public static Builder newBuilder(PersonalizationData personalizationData) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(personalizationData);
    }

    public static PersonalizationData parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (PersonalizationData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PersonalizationData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PersonalizationData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PersonalizationData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (PersonalizationData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static PersonalizationData parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PersonalizationData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static PersonalizationData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (PersonalizationData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static PersonalizationData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PersonalizationData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PersonalizationData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (PersonalizationData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PersonalizationData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PersonalizationData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PersonalizationData parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (PersonalizationData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PersonalizationData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PersonalizationData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static PersonalizationData parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (PersonalizationData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PersonalizationData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PersonalizationData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PersonalizationData getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PersonalizationData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Removes the module entry at the specified index.
    private void removeDynamicModules(int index) {
        ensureDynamicModulesIsMutable();
        this.dynamicModules_.remove(index);
    }

    // Sets the module entry at the specified index.
    private void setDynamicModules(int index, ModuleEntry moduleEntry) {
        moduleEntry.getClass();
        ensureDynamicModulesIsMutable();
        this.dynamicModules_.set(index, moduleEntry);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED -> {
                return (byte) 1;
            }
            case BUILD_MESSAGE_INFO -> {
                Object[] objs = {
                        "dynamicModules_",
                        ModuleEntry.class
                };
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0001\u0000\u0000((\u0001\u0000\u0001\u0000(\u001b",
                        objs);
            }
            case NEW_MUTABLE_INSTANCE -> {
                return new PersonalizationData();
            }
            case NEW_BUILDER -> {
                return new Builder(0);
            }
            case GET_DEFAULT_INSTANCE -> {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER ->
                    {

                        Parser<PersonalizationData> parser = PARSER;
                        if (parser != null) {
                            return parser;
                        } else {
                            synchronized (PersonalizationData.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
        }
        throw null;
    }

    @Override
    public ModuleEntry getDynamicModules(int index) {
        return this.dynamicModules_.get(index);
    }

    @Override
    public int getDynamicModulesCount() {
        return this.dynamicModules_.size();
    }

    @Override
    public List<ModuleEntry> getDynamicModulesList() {
        return this.dynamicModules_;
    }

    public ModuleEntryOrBuilder getDynamicModulesOrBuilder(int index) {
        return this.dynamicModules_.get(index);
    }

    public List<? extends ModuleEntryOrBuilder> getDynamicModulesOrBuilderList() {
        return this.dynamicModules_;
    }
    public static final class Builder extends GeneratedMessageLite.Builder<PersonalizationData, Builder> implements PersonalizationDataOrBuilder {

        public Builder(int i) {
            this();
        }

        private Builder() {
            super(PersonalizationData.getSharedDefaultInstance());
        }

        public Builder addAllDynamicModules(Iterable<? extends ModuleEntry> moduleEntries) {
            copyOnWrite();
            PersonalizationData.appendAllDynamicModulesTo(instance, moduleEntries);
            return this;
        }

        public Builder addDynamicModules(ModuleEntry moduleEntry) {
            copyOnWrite();
            PersonalizationData.appendDynamicModuleTo(instance, moduleEntry);
            return this;
        }

        public Builder addDynamicModules(int index, ModuleEntry moduleEntry) {
            copyOnWrite();
            PersonalizationData.insertDynamicModuleAt(instance, index, moduleEntry);
            return this;
        }

        public Builder addDynamicModules(ModuleEntry.Builder builder) {
            copyOnWrite();
            PersonalizationData.appendDynamicModuleTo(instance, builder.build());
            return this;
        }

        public Builder addDynamicModules(int index, ModuleEntry.Builder builder) {
            copyOnWrite();
            PersonalizationData.insertDynamicModuleAt(instance, index, builder.build());
            return this;
        }

        public Builder clearDynamicModules() {
            copyOnWrite();
            PersonalizationData.clearDynamicModulesFrom(instance);
            return this;
        }

        @Override
        public ModuleEntry getDynamicModules(int index) {
            return instance.getDynamicModules(index);
        }

        @Override
        public int getDynamicModulesCount() {
            return instance.getDynamicModulesCount();
        }

        @Override
        public List<ModuleEntry> getDynamicModulesList() {
            return Collections.unmodifiableList(instance.getDynamicModulesList());
        }

        public Builder removeDynamicModules(int index) {
            copyOnWrite();
            PersonalizationData.removeDynamicModuleAt(instance, index);
            return this;
        }

        public Builder setDynamicModules(int index, ModuleEntry moduleEntry) {
            copyOnWrite();
            PersonalizationData.setDynamicModuleAt(instance, index, moduleEntry);
            return this;
        }

        public Builder setDynamicModules(int index, ModuleEntry.Builder builder) {
            copyOnWrite();
            PersonalizationData.setDynamicModuleAt(instance, index, builder.build());
            return this;
        }
    }
}
