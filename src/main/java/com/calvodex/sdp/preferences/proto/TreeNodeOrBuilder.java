/*
 * Read view of one tree node: one value from a oneof group, named by getKindCase, plus a
 * string-keyed map of child nodes.
 */
package com.calvodex.sdp.preferences.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface TreeNodeOrBuilder extends MessageLiteOrBuilder {

    /**
     * Tells which of the string, int, bool, double or bytes values is set. Reading any other one
     * returns that field's default.
     */
    TreeNode.KindCase getKindCase();

    boolean hasStringValue();

    String getStringValue();

    ByteString getStringValueBytes();

    boolean hasIntValue();

    /**
     * Integer values are held as 64-bit longs.
     */
    long getIntValue();

    boolean hasBoolValue();

    boolean getBoolValue();

    boolean hasDoubleValue();

    double getDoubleValue();

    boolean hasBytesValue();

    ByteString getBytesValue();

    int getChildrenCount();

    boolean containsChildren(String key);

    @Deprecated
    Map<String, TreeNode> getChildren();

    /**
     * Children sit outside the oneof, so a node can carry a value and children together.
     */
    Map<String, TreeNode> getChildrenMap();

    TreeNode getChildrenOrDefault(String key, TreeNode defaultValue);

    TreeNode getChildrenOrThrow(String key);
}
