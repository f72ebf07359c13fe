/*
 * Captures an EditorState, an index, a float scale and a b0_2. On each invoke it casts the
 * argument to i1.c_2 and passes all five to a single handler. There is no kind, so every instance
 * behaves alike.
 */
package com.dranevia.social.ui.create;

import Q0.b0_2;

public final class DrawPadActionHandler implements P5.c_2 {
    public final EditorState state;
    public final int index;
    public final float scale;
    public final b0_2 brush;

    public DrawPadActionHandler(EditorState state, int index, float scale, b0_2 brush) {
        this.state = state;
        this.index = index;
        this.scale = scale;
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-i1.c_2 argument fails here with ClassCastException.
        i1.c_2 event = (i1.c_2) value;
        return EditorKt$DrawPad$2$1.default$lambda$1(state, index, scale, brush, event);
    }
}
