/*
 * Inflates the loaned-assets page and wraps its views. The root is inflated first. The list, the
 * prompt's three views and the empty-state view are then all looked up inside that root, and the
 * prompt and the empty state each get a binding of their own.
 */
package app.crypto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.layouts.EmptyStateBinding;
import app.prompt.ActionPromptBinding;

import com.calvodex.sdp.R;

/**
 * View binding of the loan detail's "loaned assets" page (layout progb_sytabex_loaned_assets): the
 * asset list, the prompt shown over it and its empty state.
 */
public final class ScannerResultBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView loanedAssetList;
    public final ActionPromptBinding actionPrompt;
    public final EmptyStateBinding emptyState;

    public ScannerResultBinding(ConstraintLayout root, RecyclerView loanedAssetList, ActionPromptBinding actionPrompt, EmptyStateBinding emptyState) {
        this.root = root;
        this.loanedAssetList = loanedAssetList;
        this.actionPrompt = actionPrompt;
        this.emptyState = emptyState;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates without attaching to parent, so the caller must add getRoot to the view tree
     * itself; parent only supplies the layout parameters.
     */
    public static ScannerResultBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.progb_sytabex_loaned_assets, parent, false);
        ConstraintLayout prompt = root.findViewById(R.id.progb_sytabex_prompt);
        // The prompt binding takes the prompt container and its message and action views, each
        // found from the page root rather than from inside the prompt.
        ActionPromptBinding promptBinding = new ActionPromptBinding(prompt,
                root.findViewById(R.id.progb_sytabex_prompt_message), root.findViewById(R.id.progb_sytabex_prompt_action));
        return new ScannerResultBinding((ConstraintLayout) root, root.findViewById(R.id.progb_sytabex_loaned_asset_list),
                promptBinding, EmptyStateBinding.bind(root.findViewById(R.id.progb_sytabex_loaned_assets_empty)));
    }
}
