/*
 * Routes each incoming value, with the captured editor callback and wall, to one of four wall
 * change handlers chosen by kind; all fields are final, so one instance always runs the same
 * handler.
 */
package com.dranevia.social.ui.u3.chat;

import kotlin.jvm.functions.Function1;

// Shared body for the wall editor callbacks; kind picks which one runs.
public final class WallDispatcher implements Function1 {
    public final int kind;
    public final Function1 action;
    public final U3Wall wall;

    /**
     * Arguments arrive as action, wall, kind, which is not the field order.
     */
    public WallDispatcher(Function1 action, U3Wall wall, int kind) {
        this.kind = kind;
        this.action = action;
        this.wall = wall;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0: {
                // Unboxing throws NullPointerException if the value is null.
                float floatValue = (Float) p;
                return U3ChatPagesKt.onWallAngleChanged(action, wall, floatValue);
            }
            case 1: {
                String kind2 = (String) p;
                return U3ChatPagesKt.onWallKindChanged(action, wall, kind2);
            }
            case 2: {
                Integer color = (Integer) p;
                return U3ChatPagesKt.onWallColor1Changed(action, wall, color);
            }
            // Any kind other than 0 to 2, negatives included, lands here and is handled as the
            // second colour.
            default: {
                Integer color = (Integer) p;
                return U3ChatPagesKt.onWallColor2Changed(action, wall, color);
            }
        }
    }
}
