/*
 * Captures three float paddings, a content Function1 and an int of modifier flags. On invoke it
 * passes them, with the composer and change mask, to CamProKt.zoomChips when kind is 0, or to
 * CamProKt.zoomChipsAlt otherwise. The fields are final, so every call forwards the same five
 * captured arguments.
 */
package com.dranevia.social.ui.u5b;

import P5.Function1;
import P5.Function2;

import Q0.Composer;

public final class CamProBarComposable implements Function2 {
    public final int kind;
    public final float paddingStart;
    public final float paddingTop;
    public final float paddingEnd;
    public final Function1 content;
    public final int modifierFlags;

    /**
     * Kind comes last in the constructor, and the paddings come as start, top, end, the same order
     * in which they are forwarded.
     */
    public CamProBarComposable(float paddingStart, float paddingTop, float paddingEnd, Function1 content, int modifierFlags, int kind) {
        this.kind = kind;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.content = content;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object composerIn, Object changedIn) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerIn;
                // Unboxing as Integer means a mask of any other boxed type, such as Long, throws
                // ClassCastException.
                int changed = (Integer) changedIn;
                float paddingStart = this.paddingStart;
                float paddingTop = this.paddingTop;
                float paddingEnd = this.paddingEnd;
                Function1 content = this.content;
                int modifierFlags = this.modifierFlags;
                return CamProKt.zoomChips(paddingStart, paddingTop, paddingEnd, content, modifierFlags, composer, changed);
            default:
                Composer composer2 = (Composer) composerIn;
                int changed2 = (Integer) changedIn;
                float paddingStart2 = this.paddingStart;
                float paddingTop2 = this.paddingTop;
                float paddingEnd2 = this.paddingEnd;
                Function1 content2 = this.content;
                int modifierFlags2 = this.modifierFlags;
                return CamProKt.zoomChipsAlt(paddingStart2, paddingTop2, paddingEnd2, content2, modifierFlags2, composer2, changed2);
        }
    }
}
