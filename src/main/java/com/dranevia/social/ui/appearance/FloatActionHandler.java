/*
 * One-argument callback that unboxes a Float and forwards it, with the captured X_2 state, to a
 * colour pick dialog handler. Kind 0 goes to the hue handler, kind 1 to saturation, and anything
 * else to value.
 */
package com.dranevia.social.ui.appearance;

import P5.c_2;
import Q0.X_2;

public final class FloatActionHandler implements c_2 {
    public final X_2 state;

    public final int kind;

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // floatValue() throws NullPointerException on a null argument, and the cast throws
                // on a non-Float such as a Double.
                return U3HubKt$ColorPickDialog$3.onHueChange(this.state, ((Float) value).floatValue());
            case 1:
                return U3HubKt$ColorPickDialog$3.onSaturationChange(this.state, ((Float) value).floatValue());
            default:
                return U3HubKt$ColorPickDialog$3.onValueChange(this.state, ((Float) value).floatValue());
        }
    }

    public FloatActionHandler(X_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }
}
