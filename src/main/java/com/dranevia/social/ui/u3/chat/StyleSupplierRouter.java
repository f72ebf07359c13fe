/*
 * A no-argument editor action that hands the captured callback and two captured values to one
 * handler chosen by kind: a font choice for 0, a bubble spec reset for 1, and a wall gradient pick
 * otherwise.
 */
package com.dranevia.social.ui.u3.chat;

import Q0.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared body for style and wall editor actions; kind picks which one runs.
public final class StyleSupplierRouter implements Function0 {
    public final int kind;
    public final Function1 action;
    /**
     * Holds a MsgStyle for kinds 0 and 1 but a B5.k_2 for any other kind, so its declared type
     * stays Object.
     */
    public final Object style;
    public final Object extra;

    public StyleSupplierRouter(Function1 action, Object style, Object extra, int kind) {
        this.kind = kind;
        this.action = action;
        this.style = style;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                MsgFonts.FontOption font = (MsgFonts.FontOption) extra;
                return U3ChatPagesKt$MsgStyleEditor$15.selectFont(action, (MsgStyle) style, font);
            }
            case 1: {
                b0_2 state = (b0_2) extra;
                return U3ChatPagesKt.resetBubbleSpec(action, (MsgStyle) style, state);
            }
            default: {
                U3Wall wall = (U3Wall) extra;
                return U3ChatPagesKt.onWallGradientPicked(action, (B5.k_2) style, wall);
            }
        }
    }
}
