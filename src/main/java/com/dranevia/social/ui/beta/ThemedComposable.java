/*
 * Stores a content value whose type depends on which constructor built the object, plus seed,
 * transformer and mask. On invoke() it passes them, with the composer and changed integer, to
 * either a theme picker or a date-time helper. The constructor sets selector itself rather than
 * taking it from the caller, so the cast of content in invoke() always matches the type that was
 * stored.
 */
package com.dranevia.social.ui.beta;

import Q0.m_2;
import P5.a_2;
import P5.c_2;
import P5.e_2;

import com.dranevia.social.ui.engage.U2SiteKt;

public final class ThemedComposable implements e_2 {
    public final int mask;
    // Chooses which lambda body invoke() runs.
    public final int selector;
    // A String for selector 0, an a_2 for selector 1.
    public final Object content;
    public final long seed;
    public final c_2 transformer;

    public ThemedComposable(final String content, final long seed, final c_2 transformer, final int mask) {
        this.selector = 0;
        this.content = content;
        this.seed = seed;
        this.transformer = transformer;
        this.mask = mask;
    }

    public ThemedComposable(final long seed, final a_2 content, final c_2 transformer, final int mask) {
        this.selector = 1;
        this.seed = seed;
        this.content = content;
        this.transformer = transformer;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            // Only the String constructor sets selector 0, so the String cast here matches what
            // was stored.
            case 0: return ProfileThemesKt.profileThemePickerWithScope((String) content, seed, transformer, mask, (m_2) composer, ((Integer) changed).intValue());
            default: return U2SiteKt.rerenderPickDateTime(seed, (a_2) content, transformer, mask, (m_2) composer, ((Integer) changed).intValue());
        }
    }
}
