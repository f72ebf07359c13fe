/*
 * Routes one edited bubble value to the matching U3ChatPagesKt handler. The spec, callback, style
 * and scope captured at construction go unchanged to every handler, and the selector decides which
 * edit the argument stands for. Selectors 0 and 3 and the default unbox a Float, and the others
 * cast to Integer or BubbleShape. An argument of the wrong type fails with a cast error.
 */
package com.dranevia.social.ui.u3.chat;

import Q0.b0_2;

public final class BubbleFunction implements P5.c_2 {
    public final int selector;
    public final BubbleSpec spec;
    public final P5.c_2 callback;
    public final MsgStyle style;
    public final b0_2 scope;

    /**
     * The selector comes last in the parameters, after the four captured values.
     */
    public BubbleFunction(BubbleSpec spec, P5.c_2 callback, MsgStyle style, b0_2 scope, int selector) {
        this.selector = selector;
        this.spec = spec;
        this.callback = callback;
        this.style = style;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (selector) {
            case 0:
                float alpha = (Float) argument;
                return U3ChatPagesKt.onAlphaChanged(spec, callback, style, scope, alpha);
            case 1:
                Integer textColor = (Integer) argument;
                return U3ChatPagesKt.onTextColorChanged(spec, callback, style, scope, textColor);
            case 2:
                BubbleShape shape = (BubbleShape) argument;
                return U3ChatPagesKt.onShapeChanged(spec, callback, style, scope, shape);
            case 3:
                float radius = (Float) argument;
                return U3ChatPagesKt.onRadiusChanged(spec, callback, style, scope, radius);
            case 4:
                Integer color = (Integer) argument;
                return U3ChatPagesKt.onColorChanged(spec, callback, style, scope, color);
            case 5:
                Integer bottomColor = (Integer) argument;
                return U3ChatPagesKt.onGradientColorChanged(spec, callback, style, scope, bottomColor);
            // Any selector outside 0 to 5, negative ones included, is treated as an angle change.
            default:
                float angle = (Float) argument;
                return U3ChatPagesKt.onAngleChanged(spec, callback, style, scope, angle);
        }
    }
}
