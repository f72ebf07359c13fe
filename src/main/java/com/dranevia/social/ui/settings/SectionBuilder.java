/*
 * No-argument action that opens the owner profile from a Context and a b0_2 state. Variant 0 calls
 * openOwnerProfile and any other value calls openOwnerFromSummary, so one pair of captures serves
 * both entry points.
 */
package com.dranevia.social.ui.settings;

import Q0.b0_2;

import android.content.Context;

public final class SectionBuilder implements P5.a_2 {
    public final int variant;
    public final Context context;
    public final b0_2 state;

    public SectionBuilder(Context context, b0_2 state, int variant) {
        this.variant = variant;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SectionsKt.openOwnerProfile(this.context, this.state);
            default:
                return SectionsKt.openOwnerFromSummary(this.context, this.state);
        }
    }
}
