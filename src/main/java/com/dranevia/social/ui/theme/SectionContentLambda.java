/*
 * Carries the arguments of a switch row and renders the row when invoked with a composer and a
 * changed mask. Kind 0 sends the stored fields to the Christmas switch row. Any other kind sends
 * the same fields to renderSwitchLine.
 */
package com.dranevia.social.ui.theme;

import P5.c_2;
import P5.e_2;

import Q0.m_2;

import com.dranevia.social.ui.engage.U2SocialPagesKt;

/** Shared composable lambda; {@code kind} selects which switch row it renders. */
public final class SectionContentLambda implements e_2 {

    public final int kind;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final c_2 slot;
    public final int flags;

    public SectionContentLambda(String title, String subtitle, boolean enabled, c_2 slot, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.slot = slot;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        // The second argument is cast to Integer, so callers must pass a boxed int or the cast
        // throws.
        return switch (kind) {
            case 0 -> ChristmasKitKt.xmasSwitchRowComposable(title, subtitle, enabled, slot, flags, (m_2) $composer, (Integer) $changed);
            default -> U2SocialPagesKt.renderSwitchLine(title, subtitle, enabled, slot, flags, (m_2) $composer, (Integer) $changed);
        };
    }
}
