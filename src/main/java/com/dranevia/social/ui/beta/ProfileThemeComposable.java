/*
 * Captures a tag, a seed, a style, an enabled flag and two padding ints, and a later two-argument
 * invoke() passes them, with the composer and changed integer, to one of two ProfileThemesKt
 * helpers. Both helpers take the same arguments in the same order; selector only decides which one
 * runs.
 */
package com.dranevia.social.ui.beta;

import Q0.m_2;
import c1.q_2;
import P5.e_2;

public final class ProfileThemeComposable implements e_2 {
    public final int endPad;
    public final boolean enabled;
    public final long seed;
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final int startPad;
    public final q_2 style;
    public final String tag;

    public ProfileThemeComposable(final String tag, final long seed, final q_2 style, final boolean enabled, final int startPad, final int endPad, final int selector) {
        this.selector = selector;
        this.tag = tag;
        this.seed = seed;
        this.style = style;
        this.enabled = enabled;
        this.startPad = startPad;
        this.endPad = endPad;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                // The changed argument is unboxed from Integer, so a null value throws
                // NullPointerException before either helper is reached.
                return ProfileThemesKt.profileThemeLayerWithRetry(this.tag, this.seed, this.style, this.enabled, this.startPad, this.endPad, (m_2) composer, ((Integer) changed).intValue());
            default:
                return ProfileThemesKt.profileThemeLayerWithScope(this.tag, this.seed, this.style, this.enabled, this.startPad, this.endPad, (m_2) composer, ((Integer) changed).intValue());
        }
    }
}
