/*
 * Passes a captured P5.c_2 plus one argument on. Kind 0 casts the argument to z.q_2 for
 * CamGuard.guardComposer, and every other kind unboxes it as a float.
 */
package com.dranevia.social.ui.create;

import z.q_2;

// Passes the captured callback and one argument to the handler chosen by kind.
public final class WrappedActionRouter implements P5.c_2 {
    public final int kind;
    public final P5.c_2 first;

    public WrappedActionRouter(P5.c_2 first,int kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object invoke(final Object value) {
        switch (kind) {
            case 0:
                return CamGuard.guardComposer(first, (q_2) value);
            default:
                {
                    // A null or non-Float argument fails here, before the handler runs.
                    float floatValue = (Float) value;
                    return CreateScreensKt.CreateEntryScreen$lambda$17$lambda$16(first, floatValue);
                }
        }
    }
}
