/*
 * Zero-argument callback pairing a captured int with a callback or state object. Kinds 0 to 2
 * treat the object as a c_2 and pass the int after it. Kind 3, or any other value, treats the
 * object as a b0_2 and passes the int first.
 */
package com.dranevia.social.ui.appearance;

import P5.a_2;
import P5.c_2;
import Q0.b0_2;

public final class IntSupplierThunk implements a_2 {
    public final int value;
    public final Object callback;

    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return U3HubKt$ColorPickDialog$1.pickColor((c_2) this.callback, this.value);
            case 1:
                return U3HubKt.timeStepper2((c_2) this.callback, this.value);
            case 2:
                return U3HubKt.timeStepper((c_2) this.callback, this.value);
            default:
                // The only branch where value comes before the object; callback must hold a b0_2
                // here, or the cast fails.
                return U3HubKt$U3CanvasEditPage$2$4.selectColour(this.value, (b0_2) this.callback);
        }
    }

    public IntSupplierThunk(int value, int kind, c_2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    /**
     * Fixes kind to 3, so the b0_2 stored in callback is exactly what the default branch casts for
     * selectColour.
     */
    public IntSupplierThunk(int value, b0_2 state) {
        this.kind = 3;
        this.value = value;
        this.callback = state;
    }
}
