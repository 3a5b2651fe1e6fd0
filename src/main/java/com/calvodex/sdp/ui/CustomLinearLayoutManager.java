package com.calvodex.sdp.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Identical to LinearLayoutManager except that D0 always returns false.
 */
public final class CustomLinearLayoutManager extends LinearLayoutManager {

    @Override
    public final boolean D0() {
        return false;
    }

    public CustomLinearLayoutManager(int i10) {
        super(i10);
    }

}
