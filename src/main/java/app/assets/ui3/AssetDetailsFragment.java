package app.assets.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.assets.form.DetailsAdapter;
import app.handlers.ResourceHandler;
import app.inject.LiveDataObserver;
import app.layouts.EmptyStateBinding;

import com.calvodex.sdp.assets.assetdetails.AssetDetailsViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Overview page of the asset details screen: the loaded asset's field rows in a card. It shares
 * the screen's AssetDetailsViewModel and redraws whenever its details answer changes.
 */
public final class AssetDetailsFragment extends HiltInjectedFragment {
    public AssetDetailsPageBinding binding;
    public DetailsAdapter assetAdapter;

    public final AssetDetailsPageBinding getBinding() {
        AssetDetailsPageBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return current;
    }

    public final AssetDetailsViewModel getViewModel() {
        return new ViewModelProvider(requireActivity()).get(AssetDetailsViewModel.class);
    }

    public final DetailsAdapter getAssetAdapter() {
        DetailsAdapter adapter = this.assetAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assetAdapter");
            throw null;
        }
        return adapter;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = AssetDetailsPageBinding.inflate(inflater, container);
        return getBinding().root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().recyclerView.setAdapter(getAssetAdapter());
        // The activity loads the details; this page only follows the shared answer.
        getViewModel().detailsLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(12, new ResourceHandler(this, 12)));
    }

    /**
     * Hides the card and the loading dots and shows the empty state. A null icon or a blank text
     * keeps what the empty state already shows.
     */
    public final EmptyStateBinding showEmptyState(String text, Integer icon) {
        AssetDetailsPageBinding pageBinding = getBinding();
        pageBinding.detailsCard.setVisibility(View.GONE);
        pageBinding.layLoading.root.setVisibility(View.GONE);
        EmptyStateBinding emptyState = pageBinding.layEmptyMessage;
        emptyState.containerView.setVisibility(View.VISIBLE);
        if (icon != null) {
            emptyState.imageView.setImageResource(icon);
        }
        if (text != null && !StringsKt.isBlank(text)) {
            emptyState.messageView.setText(text);
            emptyState.messageView.setVisibility(View.VISIBLE);
        }
        return emptyState;
    }
}
