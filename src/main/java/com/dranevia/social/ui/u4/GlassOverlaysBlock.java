/*
 * Captures every argument of one dialog call, with its change and default flag words, so the call
 * can be replayed later. invoke casts its two arguments to a composer and an int and forwards all
 * stored values, in declaration order, to GlassOverlaysKt.restartDialog when variant is 0 or to
 * restartDialogVariant for any other value. Fields are final and public, so the replayed arguments
 * never change after construction.
 */
package com.dranevia.social.ui.u4;

import c1.q_2;

import j1.c0_2;

public final class GlassOverlaysBlock implements P5.e_2 {
    /**
     * Only 0 selects restartDialog; every other value falls to the default branch.
     */
    public final int variant;
    public final P5.a_2 onDismissRequest;
    public final P5.e_2 confirmButton;
    public final q_2 modifier;
    public final P5.e_2 dismissButton;
    public final P5.e_2 icon;
    public final P5.e_2 title;
    public final P5.e_2 text;
    public final c0_2 shape;
    /**
     * The four color fields stay raw longs and pass through untouched.
     */
    public final long containerColor;
    public final long iconContentColor;
    public final long titleContentColor;
    public final long textContentColor;
    public final float tonalElevation;
    public final Z1.o_2 properties;
    /**
     * changed, changed1 and defaults are the flag words of the original call and are forwarded
     * next to the flags that invoke receives.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public GlassOverlaysBlock(P5.a_2 onDismissRequest, P5.e_2 confirmButton, q_2 modifier, P5.e_2 dismissButton,
            P5.e_2 icon, P5.e_2 title, P5.e_2 text, c0_2 shape, long containerColor, long iconContentColor,
            long titleContentColor, long textContentColor, float tonalElevation, Z1.o_2 properties, int changed,
            int changed1, int defaults, int variant) {
        this.variant = variant;
        this.onDismissRequest = onDismissRequest;
        this.confirmButton = confirmButton;
        this.modifier = modifier;
        this.dismissButton = dismissButton;
        this.icon = icon;
        this.title = title;
        this.text = text;
        this.shape = shape;
        this.containerColor = containerColor;
        this.iconContentColor = iconContentColor;
        this.titleContentColor = titleContentColor;
        this.textContentColor = textContentColor;
        this.tonalElevation = tonalElevation;
        this.properties = properties;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    // Restarts the dialog composable selected by the variant.
    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (variant) {
            case 0:
                {
                    Q0.m_2 composer = (Q0.m_2) composerObject;
                    // A null or non-Integer flags argument makes this line throw before either
                    // restart method runs.
                    int flags = (Integer) flagsObject;
                    return GlassOverlaysKt.restartDialog(onDismissRequest, confirmButton, modifier, dismissButton,
                            icon, title, text, shape, containerColor, iconContentColor, titleContentColor,
                            textContentColor, tonalElevation, properties, changed, changed1, defaults, composer,
                            flags);
                }
            default:
                {
                    Q0.m_2 composer = (Q0.m_2) composerObject;
                    int flags = (Integer) flagsObject;
                    return GlassOverlaysKt.restartDialogVariant(onDismissRequest, confirmButton, modifier,
                            dismissButton, icon, title, text, shape, containerColor, iconContentColor,
                            titleContentColor, textContentColor, tonalElevation, properties, changed, changed1,
                            defaults, composer, flags);
                }
        }
    }
}
