/*
 * Turns a slider value into a label using the captured prefs: line spacing under kind 0, width
 * limit otherwise.
 */
package com.dranevia.social.ui.u3.chat;

import kotlin.jvm.functions.Function1;

// Shared body for the bubble slider callbacks; kind picks which one runs.
public final class FloatPrefsFunction implements Function1 {
    public final int kind;
    public final U3ChatPrefs prefs;

    public FloatPrefsFunction(int kind, U3ChatPrefs prefs) {
        this.kind = kind;
        this.prefs = prefs;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        // Unboxed before the switch, so a null value throws NullPointerException whichever kind is
        // set.
        float floatValue = (Float) p1;
        U3ChatPrefs prefs = this.prefs;
        switch (kind) {
            case 0: {
                return U3ChatPagesKt$BubblesPage$3.lineSpacingLabel(floatValue, prefs);
            }
            default: {
                return U3ChatPagesKt$BubblesPage$3.widthLimitLabel(floatValue, prefs);
            }
        }
    }
}
