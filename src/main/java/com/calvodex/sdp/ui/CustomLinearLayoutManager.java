package com.calvodex.sdp.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Identical to LinearLayoutManager except that supportsPredictiveItemAnimations always returns false.
 */
public final class CustomLinearLayoutManager extends LinearLayoutManager {

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public CustomLinearLayoutManager(int i10) {
        super(null, i10, false);
    }

}
