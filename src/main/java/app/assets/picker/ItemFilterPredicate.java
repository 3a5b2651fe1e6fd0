/*
 * Adapts a Function1 that returns a Boolean into a java.util.function.Predicate, so lists can be
 * filtered with removeIf, as PickAssetListFragment does with AssetMatcher.
 */
package app.assets.picker;


import app.handlers.ResourceHandler;

import java.util.function.Predicate;

/**
 * Turns a function that returns a Boolean into a Predicate for removeIf. kind only chooses the
 * cast: 0–4 and default expect AssetMatcher, 5 any Function1, 6 and 7 ResourceHandler. A mismatch throws
 * ClassCastException.
 */
public final class ItemFilterPredicate implements Predicate {
    public final int kind;
    public final kotlin.jvm.functions.Function1 delegate;

    public ItemFilterPredicate(int i, kotlin.jvm.functions.Function1 function) {
        this.kind = i;
        this.delegate = function;
    }

    @Override
    public final boolean test(Object obj) {
        kotlin.jvm.functions.Function1 function = this.delegate;
        // Each branch calls invoke once and unboxes the result. A null or non-Boolean result
        // throws on the cast or on booleanValue, so the delegate must always return a Boolean.
        switch (this.kind) {
            case 0:
                return ((Boolean) ((AssetMatcher) function).invoke(obj)).booleanValue();
            case 1:
                return ((Boolean) ((AssetMatcher) function).invoke(obj)).booleanValue();
            case 2:
                return ((Boolean) ((AssetMatcher) function).invoke(obj)).booleanValue();
            case 3:
                return ((Boolean) ((AssetMatcher) function).invoke(obj)).booleanValue();
            case 4:
                return ((Boolean) ((AssetMatcher) function).invoke(obj)).booleanValue();
            case 5:
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 6:
                return ((Boolean) ((ResourceHandler) function).invoke(obj)).booleanValue();
            case 7:
                return ((Boolean) ((ResourceHandler) function).invoke(obj)).booleanValue();
            default:
                return ((Boolean) ((AssetMatcher) function).invoke(obj)).booleanValue();
        }
    }
}
