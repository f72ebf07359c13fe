/*
 * Carries an enabled flag, inner content, a count and a mask, and renders them when invoked with a
 * composer and a changed mask. Kind 0 wraps the content in the Christmas overlay. Any other kind
 * passes the same arguments to invokeRippleTheme.
 */
package com.dranevia.social.ui.theme;

import P5.e_2;

import Q0.m_2;

/** Shared composable lambda; {@code kind} selects the overlay or the theme wrapper. */
public final class ThemeSlotLambda implements e_2 {

    public final int kind;
    public final boolean enabled;
    public final e_2 content;
    public final int count;
    public final int mask;

    public ThemeSlotLambda(boolean enabled, e_2 content, int count, int mask, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
        this.count = count;
        this.mask = mask;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return switch (kind) {
            case 0 -> ChristmasKitKt.xmasOverlayComposable(enabled, content, count, mask, (m_2) composer, (Integer) changed);
            default -> ThemeKt.invokeRippleTheme(enabled, content, count, mask, (m_2) composer, (Integer) changed);
        };
    }
}
