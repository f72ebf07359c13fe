/*
 * Captures a Context and a control name and, on invoke, resets the choice, slider or row with that
 * name.
 */
package com.dranevia.social.ui.settings;

import android.content.Context;

/**
 * Reset callback for a named settings control; {@code kind} selects which one runs.
 */
public final class KitActionThunk implements P5.a_2 {
    public final Context context;
    public final String name;
    public final int kind;
    public KitActionThunk(Context context, String name, int kind) {
        this.context = context; this.name = name; this.kind = kind;
    }
    /**
     * The two-argument form always yields kind 2, the row reset, which is also the branch any
     * out-of-range kind reaches.
     */
    public KitActionThunk(Context context, String name) {
        this.context = context; this.name = name; this.kind = 2;
    }
    @Override public Object invoke() {
        switch (kind) {
            case 0: return KitKt.resetChoice(context, name);
            case 1: return KitKt.resetSlider(context, name);
            default: return KitKt.resetRow(context, name);
        }
    }
}
