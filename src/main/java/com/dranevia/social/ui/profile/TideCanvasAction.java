/*
 * Captures the inputs of two composable lambdas, a stat cell and a tide canvas layer, each called
 * with a Composer and a boxed int. Two fields are typed Object so both shapes fit. canvas holds a
 * String label or a TideCanvas, modifier holds a Function0 or a c1.q_2, and kind records which
 * constructor filled them.
 */
package com.dranevia.social.ui.profile;

import androidx.compose.runtime.Composer;

import com.dranevia.social.ui.appearance.TideCanvas;
import com.dranevia.social.ui.appearance.U3ThemeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TideCanvasAction implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final long time;
    public final Object canvas;
    public final Object modifier;
    public final boolean enabled;
    public final int flags;
    public final int extraFlags;

    /**
     * Kind 0: despite the field names, canvas carries the label string and modifier carries the
     * click callback.
     */
    public TideCanvasAction(long time, String canvas, Function0 modifier, boolean enabled, int flags, int extraFlags) {
        this.kind = 0;
        this.time = time;
        this.canvas = canvas;
        this.modifier = modifier;
        this.enabled = enabled;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Kind 1: canvas holds the TideCanvas and modifier holds a c1.q_2.
     */
    public TideCanvasAction(TideCanvas tideCanvas, long time, c1.q_2 modifier, boolean enabled, int flags, int extraFlags) {
        this.kind = 1;
        this.canvas = tideCanvas;
        this.time = time;
        this.modifier = modifier;
        this.enabled = enabled;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                long time = this.time;
                // These casts hold only because the first constructor is the only one that sets
                // kind 0. Any change to its parameter types must be mirrored here.
                String label = (String) this.canvas;
                Function0 onClick = (Function0) this.modifier;
                boolean enabled = this.enabled;
                int flags = this.flags;
                int extraFlags = this.extraFlags;
                return ProfileScreensKt.stat(time, label, onClick, enabled, flags, extraFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The default branch, reached for kind 1, casts back to the types the second
                // constructor stored.
                TideCanvas tideCanvas = (TideCanvas) this.canvas;
                long time = this.time;
                c1.q_2 modifier = (c1.q_2) this.modifier;
                boolean enabled = this.enabled;
                int flags = this.flags;
                int extraFlags = this.extraFlags;
                return U3ThemeKt.tideCanvasLayerDefault(tideCanvas, time, modifier, enabled, flags, extraFlags, composer, intValue);
            }
        }
    }
}
