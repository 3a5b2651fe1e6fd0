package app.crypto;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Several small generated view bindings merged into one class (the shrinker's doing): a root view
 * and the child views of one layout, in the order the layout's binding lists them. kind tells
 * which layout it binds, e.g. 16 the web page screen (web view, toolbar; see
 * com.calvodex.sdp.settings.PrivacyPolicyActivity) and 21 the amount field of the edit form (input
 * layout, unit spinner; see app.assets.ui2.EditAssetResponseHandler).
 */
public final class EmptyStateBinding implements ViewBinding {

    @NonNull public final View root;

    public final View first;

    public final View second;

    public final View third;

    public final View fourth;

    public final View fifth;

    public final int kind;

    /** Names the first two children have in the web page layout (kind 16). */
    public final View webView;

    public final View toolbar;

    /** Name the first child has in the amount field layout (kind 21). */
    public final View inputLayout;

    public EmptyStateBinding(@NonNull View root, View first, View second, int kind) {
        this(root, first, second, null, null, null, kind);
    }

    public EmptyStateBinding(@NonNull View root, View first, View second, View third, View fourth, View fifth) {
        this(root, first, second, third, fourth, fifth, 0);
    }

    private EmptyStateBinding(View root, View first, View second, View third, View fourth, View fifth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
        this.webView = first;
        this.toolbar = second;
        this.inputLayout = first;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
