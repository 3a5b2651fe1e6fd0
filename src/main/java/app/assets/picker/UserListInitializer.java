/*
 * Supplies the lazily built adapters and the footer retry callback for PickUserListFragment, with
 * the branch picked by the index fixed at construction. Index 0 makes the user adapter. Index 1
 * puts the footer into retry mode and joins the user adapter and the footer into a ConcatAdapter.
 * Any other index refetches items, and the retry action is a new instance with index 2, so
 * invoking it reaches the fetch branch.
 */
package app.assets.picker;

import app.forms.FooterAdapter;
import app.forms.UiHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

public final class UserListInitializer implements Function0 {
    public final int index;
    public final PickUserListFragment owner;

    public UserListInitializer(PickUserListFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        PickUserListFragment fragment = owner;
        switch (index) {
            case 0:
                {
                    UiHelper uiUtils = fragment.uiUtils;
                    // uiUtils must be assigned before the adapter is first read; otherwise an
                    // uninitialized-property exception naming the field is thrown.
                    if (uiUtils == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("uiUtils");
                        throw null;
                    }
                    return new PickUserListAdapter(fragment, uiUtils);
                }
            case 1:
                {
                    FooterAdapter footerAdapter = fragment.getFooterAdapter();
                    UserListInitializer retryAction = new UserListInitializer(fragment, 2);
                    footerAdapter.showProgress = false;
                    footerAdapter.showRetry = true;
                    footerAdapter.retryAction = retryAction;
                    // Reading selectionAdapter creates the user adapter if needed, so the
                    // ConcatAdapter and the fragment share one instance and the footer rows follow
                    // the user rows.
                    RecyclerView.Adapter[] adapters = {(PickUserListAdapter) fragment.selectionAdapter.getValue(), fragment.getFooterAdapter()};
                    return new ConcatAdapter(adapters);
                }
            default:
                // Reached through the footer's retry action; returns Unit because this callback
                // yields no value.
                AbstractListFragment.fetchItems(fragment, true, null, 2);
                return Unit.INSTANCE;
        }
    }
}
