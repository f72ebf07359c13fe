/*
 * Wraps one of two four-argument UI functions so it can be called with a Composer and an int. The
 * constructor used fixes kind, and invoke passes the stored float, object and ints in the order
 * that function expects.
 */
package com.dranevia.social.ui.common;

import P5.Function2;

import Q0.Composer;

import c1.q_2;

import com.dranevia.social.ui.create.EditorKt;
import com.dranevia.social.ui.create.EditorState;

public final class EditorComposable
implements Function2 {
    public final int kind;
    public final float size;
    public final Object target;
    public final int number;
    public final int flags;

    /**
     * Sets kind 0, which invoke routes to ownerBadgeIconEndLambda with size first.
     */
    public EditorComposable(float f, q_2 modifier, int n, int n2) {
        this.kind = 0;
        this.size = f;
        this.target = modifier;
        this.number = n;
        this.flags = n2;
    }

    /**
     * Sets kind 1, which invoke handles in its default branch through editorControl, passing
     * number before size.
     */
    public EditorComposable(EditorState editorState, int n, float f, int n2) {
        this.kind = 1;
        this.target = editorState;
        this.number = n;
        this.size = f;
        this.flags = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            default: {
                return EditorKt.editorControl((EditorState)this.target, this.number, this.size, this.flags, (Composer)object, (int)object2);
            }
            case 0: 
        }
        return OwnerBadgeKt.ownerBadgeIconEndLambda(this.size, (q_2)this.target, this.number, this.flags, (Composer)object, (int)object2);
    }
}
