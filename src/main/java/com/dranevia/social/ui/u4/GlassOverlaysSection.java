/*
 * Captures every argument of one menu call, including the expanded flag, the offset packed in a
 * long and the scroll state, so the call can be re-run later. invoke casts its arguments to a
 * composer and an int, then forwards every stored value unchanged to GlassOverlaysKt.restartMenu
 * for variant 0 or restartMenuVariant otherwise. Instances are immutable after construction.
 */
package com.dranevia.social.ui.u4;

import Z1.v_2;

import c1.q_2;

import j1.c0_2;

import o0.u_2;
import o0.y0_2;

public final class GlassOverlaysSection implements P5.e_2 {
    /**
     * Selects restartMenu for 0 and restartMenuVariant for any other value.
     */
    public final int variant;
    public final boolean expanded;
    public final P5.a_2 onDismissRequest;
    public final q_2 modifier;
    /**
     * Kept as a single long and forwarded as is, never split into parts here.
     */
    public final long offset;
    public final y0_2 scrollState;
    public final v_2 properties;
    public final c0_2 shape;
    public final long containerColor;
    public final float tonalElevation;
    public final float shadowElevation;
    public final u_2 border;
    public final P5.f_2 content;
    /**
     * changed, changed1 and defaults keep the original call's flag words, separate from the flags
     * handed to invoke.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public GlassOverlaysSection(boolean expanded, P5.a_2 onDismissRequest, q_2 modifier, long offset,
            y0_2 scrollState, v_2 properties, c0_2 shape, long containerColor, float tonalElevation,
            float shadowElevation, u_2 border, P5.f_2 content, int changed, int changed1, int defaults,
            int variant) {
        this.variant = variant;
        this.expanded = expanded;
        this.onDismissRequest = onDismissRequest;
        this.modifier = modifier;
        this.offset = offset;
        this.scrollState = scrollState;
        this.properties = properties;
        this.shape = shape;
        this.containerColor = containerColor;
        this.tonalElevation = tonalElevation;
        this.shadowElevation = shadowElevation;
        this.border = border;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    // Restarts the menu composable selected by the variant.
    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (variant) {
            case 0:
                {
                    Q0.m_2 composer = (Q0.m_2) composerObject;
                    // The cast requires a non-null Integer; anything else throws before the call.
                    int flags = (Integer) flagsObject;
                    return GlassOverlaysKt.restartMenu(expanded, onDismissRequest, modifier, offset, scrollState,
                            properties, shape, containerColor, tonalElevation, shadowElevation, border, content,
                            changed, changed1, defaults, composer, flags);
                }
            default:
                {
                    Q0.m_2 composer = (Q0.m_2) composerObject;
                    int flags = (Integer) flagsObject;
                    return GlassOverlaysKt.restartMenuVariant(expanded, onDismissRequest, modifier, offset,
                            scrollState, properties, shape, containerColor, tonalElevation, shadowElevation, border,
                            content, changed, changed1, defaults, composer, flags);
                }
        }
    }
}
