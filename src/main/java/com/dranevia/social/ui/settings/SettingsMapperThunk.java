/*
 * Stores four untyped values and a kind and, when invoked with one argument, casts them for the
 * slider, account-deletion, backdrops-page or glass-overlay handler. Each slot's meaning depends
 * on kind: the slot named context holds a Context in kinds 0 to 2 but a j1.r_2 in the default
 * branch. Each constructor must therefore fill the slots to match the branch it selects.
 */
package com.dranevia.social.ui.settings;

import android.content.Context;

import com.dranevia.social.ui.custom.CustomPagesKt;
import com.dranevia.social.ui.custom.CustomSettings;
import com.dranevia.social.ui.u4.SeaGlassKt;

/**
 * One-argument callback for sliders, account deletion, custom pages and the
 * sea-glass effect; {@code kind} selects which one runs.
 */
public final class SettingsMapperThunk implements P5.c_2 {
    public final Object first, second, third, context;
    public final int kind;
    /**
     * Arguments are stored in the order second, context, third, first, not in the order the slot
     * names suggest.
     */
    public SettingsMapperThunk(Object second, Object context, Object third, Object first, int kind) {
        this.first = first; this.second = second; this.third = third; this.context = context; this.kind = kind;
    }
    /**
     * Always sets kind 1, so onDeleteConfirmed later receives deleting, deleteError, context and
     * auth, with the invoke argument cast to String.
     */
    public SettingsMapperThunk(Q0.b0_2 deleting, f6.c_2 auth, Q0.b0_2 deleteError, Context context) {
        this.first = deleting; this.second = auth; this.third = deleteError; this.context = context; this.kind = 1;
    }
    /**
     * Always sets kind 2, storing backdrops in first and settings in second, so
     * backdropsPageContent receives settings first.
     */
    public SettingsMapperThunk(CustomSettings settings, Q0.b0_2 backdrops, P5.a_2 openPicker, Context context) {
        this.second = settings; this.first = backdrops; this.third = openPicker; this.context = context; this.kind = 2;
    }
    @Override public Object invoke(Object p1) {
        switch (kind) {
            case 0: return KitKt.onSliderChanged((U5.b_2) second, (Context) context, (P5.c_2) third, (Q0.b0_2) first, (Float) p1);
            case 1: return SectionsKt.onDeleteConfirmed((Q0.b0_2) first, (Q0.b0_2) third, (Context) context, (f6.c_2) second, (String) p1);
            case 2: return CustomPagesKt.backdropsPageContent((CustomSettings) second, (Q0.b0_2) first, (P5.a_2) third, (Context) context, (u0.q_2) p1);
            default: return SeaGlassKt.drawGlassOverlay((j1.h_2) second, (j1.r_2) context, (j1.r_2) third, (l1.i_2) first, (l1.c_2) p1);
        }
    }
}
