/*
 * Adapts a call with a Composer and a boxed Integer into a call on dryDockBanner for kind 0, or on
 * dryDockBannerCompose for any other kind. The captured t0.t_2 element, the text and the flags are
 * always passed first, and the Composer and the int follow.
 */
package com.dranevia.social.ui.engage;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DevOverlayAdapter implements Function2 {

    // Selects which lambda body invoke() runs.
    public final int kind;

    public final t0.t_2 element;

    public final String text;

    public final int flags;

    public DevOverlayAdapter(t0.t_2 element, String text, int flags, int kind) {
        this.kind = kind;
        this.element = element;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // The second argument is unboxed with intValue, so it must be a non-null Integer.
                return U2DevOverlayKt.dryDockBanner(this.element, this.text, this.flags, (Composer) composer, ((Integer) changed).intValue());
            default:
                return U2DevOverlayKt.dryDockBannerCompose(this.element, this.text, this.flags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
