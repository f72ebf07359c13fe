/*
 * Binds a MsgStyle to callbacks that either label a size slider value for kind 0 or apply the
 * style to prefs for any other kind.
 */
package com.dranevia.social.ui.u3.chat;

import kotlin.jvm.functions.Function1;

// Shared body for message style callbacks; kind picks which one runs.
public final class StyleValueRouter implements Function1 {
    public final int kind;
    public final MsgStyle style;

    public StyleValueRouter(MsgStyle style, int kind) {
        this.kind = kind;
        this.style = style;
    }

    @Override
    public final Object invoke(Object p) {
        switch (kind) {
            case 0: {
                // Unboxing a null Float here throws NullPointerException.
                float floatValue = (Float) p;
                return U3ChatPagesKt$MsgStyleEditor$15.sizeLabel(style, floatValue);
            }
            default: {
                return U3ChatPagesKt.onStyleChanged(style, (U3ChatPrefs) p);
            }
        }
    }
}
