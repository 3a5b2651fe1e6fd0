/*
 * Read accessors shared by ModuleEntry and its builder. The Bytes getters return the UTF-8
 * encoding of the matching string field.
 */
package com.calvodex.sdp.preferences.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ModuleEntryOrBuilder extends MessageLiteOrBuilder {

    String getModuleName();

    ByteString getModuleNameBytes();

    String getPayloadType();

    ByteString getPayloadTypeBytes();

    int getVersion();

    ByteString getPayload();
}
