/*
 * Single-argument mapper that, by variant, labels a cue, handles a picked video Uri, or labels a
 * minute or hour value.
 */
package com.dranevia.social.ui.engage;

import android.net.Uri;

import kotlin.jvm.functions.Function1;

public final class CueRouter implements Function1 {
    public final int variant;

    public CueRouter(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int i = this.variant;
        // Each case casts the argument for itself, so one instance accepts only the type its
        // variant expects.
        Object cue = arg;
        switch (i) {
            case 0:
                return U2VideoNewKt.cueLabel((Cue) cue);
            case 1:
                return U2VideoNewKt.onVideoPicked((Uri) cue);
            case 2:
                // The Integer is cast but not unboxed here, so a null is passed through to the
                // label function.
                return U2VideoNewKt.minuteLabel((Integer) cue);
            // Any variant above 2 formats an hour label.
            default:
                return U2VideoNewKt.hourLabel((Integer) cue);
        }
    }
}
