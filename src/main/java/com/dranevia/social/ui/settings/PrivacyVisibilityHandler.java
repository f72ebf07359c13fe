/*
 * Single-argument handler for two privacy toggles and one call that takes an androidx lifecycle
 * owner. The constructor chosen decides the variant and what the settings and state fields hold.
 */
package com.dranevia.social.ui.settings;

import Q0.G_2;
import Q0.b0_2;

import android.content.Context;

import com.dranevia.social.data.PrivacySettings;

public final class PrivacyVisibilityHandler implements P5.c_2 {
    public final int variant;
    /**
     * Holds PrivacySettings in variants 0 and 1 but the androidx.lifecycle.u_2 owner in variant 2.
     * The state field likewise holds an a6.v_2 in variants 0 and 1 and a b0_2 in variant 2.
     */
    public final Object settings;
    public final Object state;
    public final Context context;

    public PrivacyVisibilityHandler(PrivacySettings settings, a6.v_2 state, Context context, int variant) {
        this.variant = variant;
        this.settings = settings;
        this.state = state;
        this.context = context;
    }

    public PrivacyVisibilityHandler(androidx.lifecycle.u_2 owner, Context context, b0_2 state) {
        this.variant = 2;
        this.settings = owner;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                return SectionsKt$PrivacySection$3.onActivityStatusChanged((PrivacySettings) this.settings, (a6.v_2) this.state, this.context, (Boolean) arg);
            case 1:
                return SectionsKt$PrivacySection$3.onGhostModeChanged((PrivacySettings) this.settings, (a6.v_2) this.state, this.context, (Boolean) arg);
            default:
                // Variant 2 casts the argument to G_2 rather than to Boolean.
                return SectionsKt.observeWakeInstall((androidx.lifecycle.u_2) this.settings, this.context, (b0_2) this.state, (G_2) arg);
        }
    }
}
