/*
 * Read view over the repeated list of ModuleEntry records that PersonalizationData and its builder
 * both expose.
 */
package com.calvodex.sdp.preferences.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface PersonalizationDataOrBuilder extends MessageLiteOrBuilder {

    List<ModuleEntry> getDynamicModulesList();

    ModuleEntry getDynamicModules(int index);

    int getDynamicModulesCount();
}
