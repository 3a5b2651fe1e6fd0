/*
 * Keeps a tree of product types and answers questions about it: the rows to show under a given
 * node, a filtered copy for a search query, the path from the root down to the selected type, and
 * an ordering by label. Each node carries a ProductTypeUIModel and an int level, and every helper
 * walks the tree recursively, depth first, in child order. The tree starts as a single placeholder
 * root. Loading is handed to LoadProductTypesJob with this view model, and the helpers then read
 * productTypeTree and selectedProductType.
 */
package com.calvodex.sdp.assets.producttype;


import app.network.ConnectivityChecker;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;

import app.core.SingleLiveEvent;

import app.cache.CachedListRepository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import java.util.Collections;

import app.asset.AssetRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import app.producttype.LoadProductTypesJob;
import app.producttype.ProductTypeUIModel;
import app.producttype.TreeNode2;

import app.remote.BaseViewModel;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ProductTypesViewModel extends BaseViewModel {
    public ProductTypeUIModel selectedProductType;
    public final Application application;
    public final AssetRepository assetRepository;
    public final CachedListRepository appDatabase;
    public final MutableLiveData liveData;
    public final SingleLiveEvent events;
    public TreeNode2 productTypeTree;
    public boolean loaded;
    // Id of the placeholder root; childrenOf gives the root and the tree's top level for it.
    public final String rootId = "";

    public ProductTypesViewModel(Application application, ConnectivityChecker networkHelper, AssetRepository assetRepository, CachedListRepository appDatabase) {
        super(application, networkHelper);
        Intrinsics.checkNotNullParameter(networkHelper, "networkHelper");
        Intrinsics.checkNotNullParameter(assetRepository, "assetRepository");
        this.application = application;
        this.assetRepository = assetRepository;
        this.appDatabase = appDatabase;
        this.liveData = new MutableLiveData();
        this.events = new SingleLiveEvent();
        // A lone placeholder root, so childrenOf and findSelectedPath have a tree to walk before
        // any load has run.
        this.productTypeTree = new TreeNode2(new ProductTypeUIModel("", ""));
    }

    // Builds a copy of the subtree that keeps matching nodes and their ancestors; ids of kept nodes go into matchedIds.
    public static TreeNode2 filterTree(TreeNode2 node, String query, LinkedHashSet matchedIds) {
        TreeNode2 filteredNode;
        ProductTypeUIModel productType = node.data;
        boolean isMatch = false;
        // A node matches only when its apiName is non-blank and the query occurs, ignoring case,
        // in its name, label, plural label or plural API name. A node without an apiName can only
        // be kept as the ancestor of a match.
        if (productType.apiName != null && !StringsKt.isBlank(productType.apiName) && ((productType.name != null && StringsKt.contains(productType.name, query, true)) || (productType.label != null && StringsKt.contains(productType.label, query, true)) || (productType.labelPluralValue != null && StringsKt.contains(productType.labelPluralValue, query, true)) || (productType.apiPluralName != null && StringsKt.contains(productType.apiPluralName, query, true)))) {
            isMatch = true;
        }
        ArrayList filteredChildren = new ArrayList();
        // Children are filtered before this node is judged, so ids enter matchedIds bottom-up. For
        // A over B over C with only B matching, C gives null, B is added, then A is kept as B's
        // ancestor and added after it. Descendants of a match are still visited here, so their
        // matching ids are recorded even though the match keeps unfiltered copies instead.
        Iterator iterator = node.children.iterator();
        while (iterator.hasNext()) {
            TreeNode2 filteredChild = filterTree((TreeNode2) iterator.next(), query, matchedIds);
            if (filteredChild != null) {
                filteredChildren.add(filteredChild);
            }
        }
        // A matching node keeps copies of all its original children, unfiltered, so everything
        // under a match stays visible. Each copy's level is rewritten to sit one below the new node.
        if (isMatch) {
            matchedIds.add(productType.id);
            filteredNode = new TreeNode2(productType);
            filteredNode.selected = node.selected;
            Iterator childIterator = node.children.iterator();
            while (childIterator.hasNext()) {
                TreeNode2 child = copyTree((TreeNode2) childIterator.next());
                child.selected = filteredNode.selected + 1;
                filteredNode.children.add(child);
            }
        } else {
            // Neither a match nor an ancestor of one: the whole subtree is dropped, and the caller
            // skips the null.
            if (filteredChildren.isEmpty()) {
                return null;
            }
            matchedIds.add(productType.id);
            filteredNode = new TreeNode2(productType);
            filteredNode.selected = node.selected;
            Iterator childIterator = filteredChildren.iterator();
            while (childIterator.hasNext()) {
                TreeNode2 child = (TreeNode2) childIterator.next();
                child.selected = filteredNode.selected + 1;
                filteredNode.children.add(child);
            }
        }
        return filteredNode;
    }

    /**
     * Deep copy of the node structure that reuses the same data objects and levels, so a filtered
     * result never shares child lists with the full tree.
     */
    private static TreeNode2 copyTree(TreeNode2 node) {
        TreeNode2 copy = new TreeNode2(node.data);
        copy.selected = node.selected;
        for (Object child : node.children) {
            copy.children.add(copyTree((TreeNode2) child));
        }
        return copy;
    }

    /**
     * Parent before children, returning the first node whose id equals id, or null if there is
     * none; with duplicate ids, the one reached first in child order wins.
     */
    public static TreeNode2 findNode(TreeNode2 node, String id) {
        if (Intrinsics.areEqual(node.data.id, id)) {
            return node;
        }
        Iterator iterator = node.children.iterator();
        while (iterator.hasNext()) {
            TreeNode2 foundNode = findNode((TreeNode2) iterator.next(), id);
            if (foundNode != null) {
                return foundNode;
            }
        }
        return null;
    }

    /**
     * Reorders every children list in place, top down.
     */
    public static void sortTree(TreeNode2 node) {
        List children = node.children;
        if (children.size() > 1) {
            // Compares labels ignoring case; String.valueOf turns a null label into the text
            // "null", so such nodes sort as if labelled that way. The sort is stable, so equal
            // labels keep their previous order.
            Collections.sort(children, (first, second) -> StringsKt.compareTo(String.valueOf(((TreeNode2) first).data.label), String.valueOf(((TreeNode2) second).data.label), true));
        }
        Iterator iterator = node.children.iterator();
        while (iterator.hasNext()) {
            sortTree((TreeNode2) iterator.next());
        }
    }

    /**
     * The node with the given id followed by the nodes directly under it; the root id (or an id not
     * in the tree) gives the tree's root and its children.
     */
    public final List childrenOf(String id) {
        TreeNode2 node = (id == null || id.isEmpty()) ? null : findNode(this.productTypeTree, id);
        node = node != null ? node : this.productTypeTree;
        // For a node with children X and Y the result is [node, X, Y]; a leaf gives a one-element
        // list.
        return CollectionsKt.plus(Collections.singletonList(node), node.children);
    }

    @Override
    public final MutableLiveData getDefaultEvent() {
        return this.liveData;
    }

    /**
     * Returns the nodes from root down to the node whose id equals selectedProductType's id, for
     * example [root, parent, selected], or null when nothing is selected or the id is not in the
     * tree. Nodes with a blank id are never the target, so the placeholder root can only be the
     * first step of a path.
     */
    public final List findSelectedPath(TreeNode2 root) {
        Intrinsics.checkNotNullParameter(root, "root");
        ProductTypeUIModel productType = root.data;
        if (!StringsKt.isBlank(productType.id)) {
            String id = productType.id;
            ProductTypeUIModel selected = this.selectedProductType;
            if (Intrinsics.areEqual(id, selected != null ? selected.id : null)) {
                return Collections.singletonList(root);
            }
        }
        Iterator iterator = root.children.iterator();
        while (iterator.hasNext()) {
            List childPath = findSelectedPath((TreeNode2) iterator.next());
            if (childPath != null) {
                return CollectionsKt.plus(Collections.singletonList(root), childPath);
            }
        }
        return null;
    }

    public final void loadProductTypes() {
        LoadProductTypesJob.launch(this);
    }
}
