/*
 * Supplies the data-binding mapper list: a() returns a fresh one-element list holding the
 * base-adapters library mapper.
 */
package com.calvodex.sdp;

import H0.a_2;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List a() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
