/*
 * Holds an array of filter values. Method a passes this provider itself to k_2.k with the context
 * and HDR flag, while f turns the stored values and a time into a matrix through
 * Filters.computeMatrix.
 */
package com.dranevia.social.data;

import N2.l0_2;

import V2.F_2;
import V2.J_2;
import V2.k_2;

import android.content.Context;

import t5.D_2;
import t5.N_2;

public final class FilterProvider implements F_2 {
    public final float[] filterValues;

    /**
     * The array is stored by reference, so later changes by the caller show up in f's results.
     */
    public FilterProvider(float[] filterValues) {
        this.filterValues = filterValues;
    }

    @Override
    public final J_2 a(Context context, boolean useHdr) throws l0_2 {
        // Reads the companion instance; the value itself is not used.
        D_2 companion = N_2.X;
        return k_2.k(context, t5.l0_2.g0, N_2.p(this), useHdr);
    }

    public final float[] f(long time, boolean useHdr) {
        return com.dranevia.social.data.Filters.computeMatrix(this.filterValues, time, useHdr);
    }
}
