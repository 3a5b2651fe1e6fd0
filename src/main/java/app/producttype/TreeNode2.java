/*
 * Holds one product type with its mutable list of child nodes, forming the tree that the fragment
 * and the filter turn into rows. equals and hashCode combine data with children, so two nodes
 * match only when their whole subtrees match.
 */
package app.producttype;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TreeNode2 {
    public final ProductTypeUIModel data;
    public final List children;
    /**
     * Left out of equals and hashCode.
     */
    public int selected;

    public TreeNode2(ProductTypeUIModel data) {
        ArrayList list = new ArrayList();
        this.data = data;
        this.children = list;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TreeNode2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, ((TreeNode2) other).data)) {
            return false;
        }
        return Intrinsics.areEqual(this.children, ((TreeNode2) other).children);
    }

    @Override
    public final int hashCode() {
        ProductTypeUIModel data = this.data;
        // Example: a data hash h and a children hash c give h * 31 + c, with null data counted as
        // 0.
        int hash = (data == null ? 0 : data.hashCode()) * 0x1F;
        return this.children.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "TreeNode(data=" + this.data + ", children=" + this.children + ')';
    }
}
