/*
 * The GenericTree message and its builder share this read view over a schema version and a
 * string-keyed map of TreeNode roots.
 */
package com.calvodex.sdp.preferences.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface GenericTreeOrBuilder extends MessageLiteOrBuilder {

    int getSchemaVersion();

    int getRootCount();

    /** Use getRootMap() instead. */
    @Deprecated
    Map<String, TreeNode> getRoot();

    boolean containsRoot(String key);

    Map<String, TreeNode> getRootMap();

    TreeNode getRootOrDefault(String key, TreeNode defaultValue);

    /**
     * Generated map accessors of this form throw IllegalArgumentException for an absent key.
     */
    TreeNode getRootOrThrow(String key);
}
