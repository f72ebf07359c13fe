/*
 * Two-argument callback that casts its arguments to u1.p_2 and Float. It hands them, after a
 * captured b0_2, to one of two StoryViewer handlers chosen by kind.
 */
package com.dranevia.social.ui.create;

import Q0.b0_2;

// Passes a captured state, a drag argument and a float to the handler chosen by kind.
public final class FloatActionRouter implements P5.e_2 {
    public final int kind;
    public final b0_2 first;

    public FloatActionRouter(int kind, b0_2 first) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object invoke(Object value, Object amount) {
        int kind = this.kind;
        u1.p_2 dragChange = (u1.p_2) value;
        // Both casts and the unboxing run before the switch, so a bad argument fails even though
        // only one handler would be called.
        float floatValue = (Float) amount;
        b0_2 state = this.first;
        switch (kind) {
            case 0:
                return StoryViewerKt$StoryViewerScreen$5$3$1.invoke$lambda$6(state, dragChange, floatValue);
            default:
                return StoryViewerKt$StoryViewerScreen$5$4$1.invoke$lambda$4(state, dragChange, floatValue);
        }
    }
}
