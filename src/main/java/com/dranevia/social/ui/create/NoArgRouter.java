/*
 * Runs one of two handlers on a single untyped value whose type depends on kind: a Y_2 for kind 0
 * and an EditorState for any other kind.
 */
package com.dranevia.social.ui.create;

import Q0.Y_2;

// Runs a no-argument callback on one captured value; kind selects which.
public final class NoArgRouter implements P5.a_2 {
    public final int kind;
    public final Object first;

    /**
     * The value is cast only in invoke, so a mismatched kind and value surface then as
     * ClassCastException.
     */
    public NoArgRouter( int kind,Object first) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CameraKt.CameraScreen$lambda$20$lambda$19((Y_2) this.first);
            default:
                return EditorKt.EditorScreen$lambda$8$lambda$4$lambda$3((EditorState) this.first);
        }
    }
}
