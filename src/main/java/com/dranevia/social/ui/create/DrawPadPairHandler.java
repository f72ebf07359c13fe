/*
 * Two-argument callback sharing one EditorState and one b0_2. Kind 0 treats the arguments as a
 * u1.p_2 and an i1.c_2; every other kind treats both as Strings.
 */
package com.dranevia.social.ui.create;

import Q0.b0_2;

// Passes the editor state, a captured state and two arguments to the handler chosen by kind.
public final class DrawPadPairHandler implements P5.e_2 {
    public final int kind;
    public final EditorState state;
    public final b0_2 brush;

    /**
     * Kind comes last, after the two captured values.
     */
    public DrawPadPairHandler(EditorState state, b0_2 brush, int kind) {
        this.kind = kind;
        this.state = state;
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object value, Object other) {
        switch (kind) {
            case 0:
                u1.p_2 dragChange = (u1.p_2) value;
                i1.c_2 pointerEvent = (i1.c_2) other;
                return EditorKt$DrawPad$2$1.invoke$lambda$6(state, brush, dragChange, pointerEvent);
            default:
                // Any kind other than 0 lands here, so both arguments must then be Strings or the
                // casts throw.
                String str = (String) value;
                String str2 = (String) other;
                return EditorKt.EditorScreen$lambda$34$lambda$33$lambda$26(state, brush, str, str2);
        }
    }
}
