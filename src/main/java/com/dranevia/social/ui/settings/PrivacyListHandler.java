/*
 * Single-argument handler whose one constructor takes an untyped payload and a Y0_2 state. The
 * caller must match payload to variant: an a6.v_2 for muted words, an ArrayList for search
 * results, or a Context for theme import.
 */
package com.dranevia.social.ui.settings;

import Q0.Y0_2;
import Q0.b0_2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class PrivacyListHandler implements P5.c_2 {
    public final int variant;
    public final Object payload;
    public final Y0_2 state;

    public PrivacyListHandler(Object payload, Y0_2 state, int variant) {
        this.variant = variant;
        this.payload = payload;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                return SectionsKt$PrivacySection$4.onMutedWordsChange((a6.v_2) this.payload, this.state, (List) arg);
            case 1:
                // Variants 1 and 2 cast state down to b0_2, which fails unless the Y0_2 passed in
                // is a b0_2.
                return SettingsScreensKt$SettingsScreen$2.buildSearchResults((ArrayList) this.payload, (b0_2) this.state, (u0.q_2) arg);
            default:
                return AppearanceKt.importThemeCode((Context) this.payload, (b0_2) this.state, (String) arg);
        }
    }
}
