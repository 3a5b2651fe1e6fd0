/*
 * Converts recursively between Gson JSON trees and TreeNode protobufs in both directions.
 * toProtoTree stores object members as children keyed by name, array items as children keyed by
 * decimal index, and primitives as typed leaves. fromProtoTree rebuilds an array only when the
 * child keys are exactly 0 to n-1, otherwise an object. Round trips lose some distinctions: null,
 * an empty array and an empty object all come back as "", and an object with keys "0" and "1"
 * comes back as an array.
 */
package app.prefs.tree;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import kotlin.ranges.RangesKt;

import com.google.protobuf.GeneratedMessageLite;
import com.calvodex.sdp.preferences.proto.TreeNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;


public abstract class TreeNodeConverter {
    
    public static TreeNode toProtoTree(JsonElement jsonElement) {
        TreeNode.Builder builder = TreeNode.newBuilder();
        if (jsonElement instanceof JsonObject) {
            Map<String, JsonElement> entries = jsonElement.getAsJsonObject().asMap();

            for (Map.Entry<String, JsonElement> it : entries.entrySet()) {
                String key = it.getKey();
                JsonElement value = it.getValue();
                builder.putChildren(key, toProtoTree(value));
            }
        } else if (jsonElement instanceof JsonArray) {
            // array elements are stored under their index as key
            int index = 0;
            for (Object next : jsonElement.getAsJsonArray()) {
                int nextIndex = index + 1;
                // The counter only goes negative after more than Integer.MAX_VALUE items; then the
                // overflow helper throws.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                JsonElement item = (JsonElement) next;
                // Keys are decimal strings, so [true, 5] becomes children "0" and "1".
                String string = String.valueOf(index);
                builder.putChildren(string, toProtoTree(item));
                index = nextIndex;
            }

        } else if (jsonElement instanceof JsonPrimitive) {
            JsonPrimitive jsonPrimitive = jsonElement.getAsJsonPrimitive();
            if (jsonPrimitive.isBoolean()) {
                builder.setBoolValue(jsonPrimitive.getAsBoolean());
            } else if (jsonPrimitive.isNumber()) {

                // Numbers are sorted by their text: "42" parses as a long and becomes an int
                // value, while "4.2" or "1e3" fail that parse and become a double.
                String asString = jsonPrimitive.getAsString();
                Number number = StringsKt.toLongOrNull(asString);

                if (number != null) {
                    builder.setIntValue(number.longValue());

                } else {
                    builder.setDoubleValue(jsonPrimitive.getAsDouble());
                }

            } else if (jsonPrimitive.isString()) {
                builder.setStringValue(jsonPrimitive.getAsString());

            } else {
                // Any other primitive kind falls back to an empty string leaf.
                builder.setStringValue("");
            }

        } else if (jsonElement instanceof JsonNull) {
            // JSON null is stored as an empty string leaf, so it reads back as "".
            builder.setStringValue("");
        }

        GeneratedMessageLite built = builder.build();
        return (TreeNode) built;
    }


    public static JsonElement fromProtoTree(TreeNode treeNode) {
        // A node with children is a branch, and its own value kind is ignored; one with no
        // children is read as a leaf.
        if (treeNode.getChildrenCount() > 0) {
            // branch: keys 0..n-1 make an array, any other keys an object
            Set<String> setKeySet = treeNode.getChildrenMap().keySet();
            ArrayList<Integer> destination = new ArrayList<>();
            for (String key : setKeySet) {
                // Non-numeric keys are skipped here, so the size check below fails for any map
                // with mixed keys.
                Integer index = StringsKt.toIntOrNull(key);
                if (index != null) {
                    destination.add(index);
                }
            }
            List<Integer> sortedDestination = CollectionsKt.sorted(destination);
            // The sorted indices must equal 0 up to size-1: keys "0","1","2" give an array, while
            // "0","2" or "1","2" give an object.
            if (sortedDestination.size() == setKeySet.size() && sortedDestination.equals(CollectionsKt.toList(RangesKt.until(0, setKeySet.size())))) {
                JsonArray jsonArray = new JsonArray();
                for (int intValue : sortedDestination) {
                    // Children are looked up by the plain decimal form of each index.
                    TreeNode treeNode2 = (TreeNode) treeNode.getChildrenMap().get(String.valueOf(intValue));
                    if (treeNode2 != null) {
                        JsonElement fromProtoTree = fromProtoTree(treeNode2);
                        jsonArray.add(fromProtoTree);
                    }
                }
                return jsonArray;
            }

            JsonObject jsonObject = new JsonObject();
            Map<String, TreeNode> childrenMap = treeNode.getChildrenMap();
            // Every child is converted in the map's iteration order and added under its own key.
            for (Map.Entry<String, TreeNode> entry : childrenMap.entrySet()) {
                String keyString = entry.getKey();
                TreeNode leafTreeNode = entry.getValue();
                JsonElement fromProtoTree2 = fromProtoTree(leafTreeNode);
                jsonObject.add(keyString, fromProtoTree2);
            }
            return jsonObject;
        }

        TreeNode.KindCase kindCase = treeNode.getKindCase();
        // A missing kind reads as an empty string, like a node with no value set.
        if (kindCase == null) {
            return new JsonPrimitive("");
        }
        switch (kindCase) {
            case STRING_VALUE:
                return new JsonPrimitive(treeNode.getStringValue());
            case INT_VALUE:
                return new JsonPrimitive(Long.valueOf(treeNode.getIntValue()));
            case BOOL_VALUE:
                return new JsonPrimitive(Boolean.valueOf(treeNode.getBoolValue()));
            case DOUBLE_VALUE:
                return new JsonPrimitive(Double.valueOf(treeNode.getDoubleValue()));
            case BYTES_VALUE:
                // Bytes are decoded as UTF-8 text, so the JSON side loses their type, and
                // toProtoTree later writes them back as a string leaf.
                String bytesText = treeNode.getBytesValue().toStringUtf8();
                return new JsonPrimitive(bytesText);
            default:
                return new JsonPrimitive("");
        }
    }
}
