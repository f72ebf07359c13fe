/*
 * Two-argument callback that re-runs one of three IdentityUiKt routines with the same nine
 * captured arguments plus the Q0.m_2 and Integer it is given. Variants 0 and 1 cast item to Flair
 * and call recomposeFlairText or recomposeFlairTag. Every other variant casts item to Badges and
 * calls invokeFlairTextWithFlair. All captured values are final, so each call repeats the routine
 * with exactly the inputs recorded at construction.
 */
package com.dranevia.social.ui.engage;

import com.dranevia.social.data.Badges;

public final class IdentityFlairAction implements P5.e_2 {
    // Selects which callback invoke() runs.
    public final int variant;
    public final String text;
    /**
     * Typed as Object because its runtime type depends on variant: a Flair for variants 0 and 1, a
     * Badges otherwise. A mismatch throws ClassCastException inside invoke.
     */
    public final Object item;
    public final c1.q_2 modifier;
    public final J1.K_2 style;
    public final O1.z_2 font;
    public final int primary;
    public final int secondary;
    public final int changed;
    public final int defaults;

    /**
     * Parameters i to i4 fill primary, secondary, changed and defaults in that order, and the
     * final int is variant.
     */
    public IdentityFlairAction(String str, Object obj, c1.q_2 modifier, J1.K_2 style, O1.z_2 font, int i, int i2, int i3, int i4, int i5) {
        this.variant = i5;
        this.text = str;
        this.item = obj;
        this.modifier = modifier;
        this.style = style;
        this.font = font;
        this.primary = i;
        this.secondary = i2;
        this.changed = i3;
        this.defaults = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object unitFlairText;
        Object unitFlairTag;
        Object unitInvokeFlairTextWithFlair;
        switch (this.variant) {
            case 0:
                Q0.m_2 composer = (Q0.m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                unitFlairText = IdentityUiKt.recomposeFlairText(this.text, (Flair) this.item, this.modifier, this.style, this.font, this.primary, this.secondary, this.changed, this.defaults, composer, intValue);
                return unitFlairText;
            case 1:
                Q0.m_2 composer2 = (Q0.m_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                unitFlairTag = IdentityUiKt.recomposeFlairTag(this.text, (Flair) this.item, this.modifier, this.style, this.font, this.primary, this.secondary, this.changed, this.defaults, composer2, intValue2);
                return unitFlairTag;
            default:
                Q0.m_2 composer3 = (Q0.m_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                unitInvokeFlairTextWithFlair = IdentityUiKt.invokeFlairTextWithFlair(this.text, (Badges) this.item, this.modifier, this.style, this.font, this.primary, this.secondary, this.changed, this.defaults, composer3, intValue3);
                return unitInvokeFlairTextWithFlair;
        }
    }
}
