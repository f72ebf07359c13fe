/*
 * Captures every argument of one sheet call, together with that call's change and default flag
 * words, so the call can be replayed later with a new composer. invoke unpacks the composer and
 * flags and forwards all stored arguments unchanged, in the same order. It goes to
 * GlassOverlaysKt.restartSheet when variant is 0 and to restartSheetVariant otherwise. All fields
 * are final, so one instance always replays the same arguments.
 */
package com.dranevia.social.ui.u4;

import M0.j3_2;
import M0.o4_2;

import c1.q_2;

import j1.c0_2;

public final class GlassOverlaysContent implements P5.e_2 {
    /**
     * Picks the target in invoke: 0 calls restartSheet, and any other value, negative ones
     * included, calls restartSheetVariant.
     */
    public final int variant;
    public final P5.a_2 onDismissRequest;
    public final q_2 modifier;
    public final o4_2 state;
    public final float maxWidth;
    public final c0_2 shape;
    /**
     * Colors are held as raw long values and forwarded without any conversion.
     */
    public final long containerColor;
    public final long contentColor;
    public final float tonalElevation;
    public final long scrimColor;
    public final P5.e_2 dragHandle;
    public final P5.e_2 windowInsets;
    public final j3_2 properties;
    public final P5.f_2 content;
    /**
     * changed, changed1 and defaults belong to the original call and are passed next to, not
     * merged with, the flags given to invoke.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public GlassOverlaysContent(P5.a_2 onDismissRequest, q_2 modifier, o4_2 state, float maxWidth, c0_2 shape,
            long containerColor, long contentColor, float tonalElevation, long scrimColor, P5.e_2 dragHandle,
            P5.e_2 windowInsets, j3_2 properties, P5.f_2 content, int changed, int changed1, int defaults,
            int variant) {
        this.variant = variant;
        this.onDismissRequest = onDismissRequest;
        this.modifier = modifier;
        this.state = state;
        this.maxWidth = maxWidth;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.tonalElevation = tonalElevation;
        this.scrimColor = scrimColor;
        this.dragHandle = dragHandle;
        this.windowInsets = windowInsets;
        this.properties = properties;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    // Restarts the sheet composable selected by the variant.
    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (variant) {
            case 0:
                {
                    Q0.m_2 composer = (Q0.m_2) composerObject;
                    // The unboxing assumes a non-null Integer: null throws NullPointerException,
                    // and any other Number type throws ClassCastException.
                    int flags = (Integer) flagsObject;
                    return GlassOverlaysKt.restartSheet(onDismissRequest, modifier, state, maxWidth, shape,
                            containerColor, contentColor, tonalElevation, scrimColor, dragHandle, windowInsets,
                            properties, content, changed, changed1, defaults, composer, flags);
                }
            default:
                {
                    Q0.m_2 composer = (Q0.m_2) composerObject;
                    int flags = (Integer) flagsObject;
                    return GlassOverlaysKt.restartSheetVariant(onDismissRequest, modifier, state, maxWidth, shape,
                            containerColor, contentColor, tonalElevation, scrimColor, dragHandle, windowInsets,
                            properties, content, changed, changed1, defaults, composer, flags);
                }
        }
    }
}
