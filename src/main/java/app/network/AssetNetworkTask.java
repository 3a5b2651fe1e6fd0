package app.network;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calvodex.sdp.assets.sytabex.SytaBexListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A dashboard card's task, run once the network check passes. Kind 7 (the fifth card, syncCard)
 * opens the asset-loan list, the only way into SytaBexListActivity.
 */
public final class AssetNetworkTask implements Function0 {

    public final Fragment fragment;

    public final int kind;

    public AssetNetworkTask(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 7) {
            fragment.startActivity(new Intent(fragment.requireContext(), SytaBexListActivity.class));
        }
        return Unit.INSTANCE;
    }
}
