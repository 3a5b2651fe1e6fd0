/*
 * Reads and writes single typed values in a GenericTree of TreeNode protobufs, addressed by a path
 * of keys. lookupValue finds the first key in the root map, walks child maps for the rest and
 * wraps the leaf's kind in the matching ConfigValue type. putValueAt works on a mutable copy of a
 * children map, recursing one path segment per level. It rebuilds each branch node from its
 * updated children, because a built protobuf message is not changed in place.
 */
package app.prefs.tree;

import kotlin.NoWhenBranchMatchedException;

import app.config.ConfigValue;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.calvodex.sdp.preferences.proto.GenericTree;
import com.calvodex.sdp.preferences.proto.TreeNode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public abstract class TreeNodeUtils {

    public static ConfigValue lookupValue(GenericTree map, List<String> list) {
        TreeNode leafNode;
        // An empty path or an unknown first key gives null; only the first key is looked up in the
        // root map, the rest in child maps.
        if (list.isEmpty() || (leafNode = (TreeNode) map.getRootMap().get(CollectionsKt.first(list))) == null) {
            return null;
        }

        int size = list.size();
        // Each later key goes one level down: path ["a","b"] returns child b of root entry a, and
        // a missing key at any level gives null.
        for (int i = 1; i < size; i++) {
            Map<String, TreeNode> childrenMap = leafNode.getChildrenMap();
            if (childrenMap == null) {
                return null;
            }

            leafNode = (TreeNode) childrenMap.get(list.get(i));
            if (leafNode == null) {
                return null;
            }
        }

        // A node with no value kind among the five, such as a branch reached by a path that stops
        // early, gives null.
        ConfigValue value = null;
        TreeNode.KindCase kind = leafNode.getKindCase();
        if (kind != null) {
            switch (kind) {
                case STRING_VALUE:
                    String string_value = leafNode.getStringValue();
                    value = new StringValue(string_value);
                    break;
                case INT_VALUE:
                    long int_value = leafNode.getIntValue();
                    value = new LongValue(int_value);
                    break;
                case BOOL_VALUE:
                    boolean bool_value = leafNode.getBoolValue();
                    value = new BoolValue(bool_value);
                    break;
                case DOUBLE_VALUE:
                    double double_value = leafNode.getDoubleValue();
                    value = new DoubleValue(double_value);
                    break;
                case BYTES_VALUE:
                    ByteString bytes_value = leafNode.getBytesValue();
                    value = new BytesValue(bytes_value);
                    break;
            }
        }
        return value;
    }


    /**
     * Sets the value at path positions i onward inside map and returns that same, mutated map. At
     * the last index the leaf is written, replacing anything stored under that key, a whole
     * subtree included.
     */
    public static Map<String, TreeNode> putValueAt(LinkedHashMap<String, TreeNode> map, List<String> list, int i, ConfigValue leaf) {
        String heading = list.get(i);

        if (i == CollectionsKt.getLastIndex(list)) {
            TreeNode leafNode;
            GeneratedMessageLite.Builder builder;
            if (leaf instanceof StringValue) {
                builder = TreeNode.newBuilder().setStringValue(((StringValue) leaf).value);
                leafNode = (TreeNode) builder.build();
            } else if (leaf instanceof LongValue) {
                builder = TreeNode.newBuilder().setIntValue(((LongValue) leaf).value);
                leafNode = (TreeNode) builder.build();
            } else if (leaf instanceof BoolValue) {
                builder = TreeNode.newBuilder().setBoolValue(((BoolValue) leaf).value);
                leafNode = (TreeNode) builder.build();
            } else if (leaf instanceof DoubleValue) {
                builder = TreeNode.newBuilder().setDoubleValue(((DoubleValue) leaf).value);
                leafNode = (TreeNode) builder.build();
            } else {
                // Only the five ConfigValue leaf types are handled; any other subclass throws.
                if (!(leaf instanceof BytesValue)) {
                    throw new NoWhenBranchMatchedException();
                }
                TreeNode.Builder builder2 = TreeNode.newBuilder();
                builder = builder2;
                builder2.setBytesValue(((BytesValue) leaf).value);
                leafNode = (TreeNode) builder.build();
            }

            map.put(heading, leafNode);
            return map;
        }

        LinkedHashMap<String, TreeNode> linkedMap2;
        TreeNode leaf2 = (TreeNode) map.get(heading);

        // An existing node's children are copied into a new ordered map so the recursion can add
        // or replace one entry while its siblings are kept.
        if (leaf2 != null) {
            Map<String, TreeNode> childrenMap = leaf2.getChildrenMap();

            if (childrenMap != null) {
                linkedMap2 = new LinkedHashMap<>(childrenMap);
                putValueAt(linkedMap2, list, i + 1, leaf);
                // The rebuilt branch holds only children; any leaf value the old node carried is
                // dropped.
                TreeNode.Builder builder3 = TreeNode.newBuilder();

                for (Map.Entry entry : linkedMap2.entrySet()) {
                    builder3.putChildren((String) entry.getKey(), (TreeNode) entry.getValue());
                }

                TreeNode generatedMessageLite = builder3.build();
                map.put(heading, generatedMessageLite);
                return map;
            }
        }

        // Reached when no node exists at this key: builds a branch holding just the rest of the
        // path, so putting ["a","b"] into an empty map gives a, then b, then the leaf.
        linkedMap2 = new LinkedHashMap<>();
        putValueAt(linkedMap2, list, i + 1, leaf);
        TreeNode.Builder newBuilder = TreeNode.newBuilder();

        for (Map.Entry entry : linkedMap2.entrySet()) {
            newBuilder.putChildren((String) entry.getKey(), (TreeNode) entry.getValue());
        }

        TreeNode leaf3 = (TreeNode) newBuilder.build();
        map.put(heading, leaf3);
        return map;
    }

}
