/*
 * Binds a text and a flag into a one-argument callback that forwards them, together with the
 * argument, to a beta preferences update or to one of two screen content builders.
 */
package com.dranevia.social.data;

import H1.x_2;

import com.dranevia.social.ui.u3social.U3BetaHubKt;
import com.dranevia.social.ui.u3social.U3VideoKt;

import P5.c_2;

// Single-argument callback carrying a text and a flag, dispatched by selector.
public final class ScreenCallback implements c_2 {
    public final int selector;
    public final String text;
    public final boolean enabled;

    /**
     * This form always uses selector 0, the Beta.updatePrefs branch.
     */
    public ScreenCallback(String text, boolean enabled) {
        this.selector = 0;
        this.text = text;
        this.enabled = enabled;
    }

    public ScreenCallback(boolean enabled, String text, int selector) {
        this.selector = selector;
        this.enabled = enabled;
        this.text = text;
    }

    /**
     * The argument is cast to the type its branch expects, and a mismatch throws
     * ClassCastException. Beta.updatePrefs takes the text before the flag, while both content
     * builders take the flag first.
     */
    @Override
    public final Object invoke(Object arg) {
        switch (this.selector) {
            case 0:
                return com.dranevia.social.data.Beta.updatePrefs(this.text, this.enabled, (com.dranevia.social.data.Beta.Prefs) arg);
            case 1:
                return U3BetaHubKt.betaHubContent(this.enabled, this.text, (x_2) arg);
            default:
                return U3VideoKt.videoContent(this.enabled, this.text, (x_2) arg);
        }
    }
}
