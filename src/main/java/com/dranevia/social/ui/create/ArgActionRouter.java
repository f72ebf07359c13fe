/*
 * Forwards a captured b0_2 with one argument, which kind 0 casts to String and every other kind
 * unboxes as a Boolean.
 */
package com.dranevia.social.ui.create;

import Q0.b0_2;

// Passes a captured state and one argument to the handler chosen by kind.
public final class ArgActionRouter implements P5.c_2 {
    public final int kind;
    public final b0_2 first;

    public ArgActionRouter(int kind, b0_2 first) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return EditorKt.invoke$lambda$39(this.first, (String) value);
            default:
                {
                    // Unboxing makes a null argument throw NullPointerException here, whereas the
                    // kind 0 String cast lets null through.
                    boolean enabled = (Boolean) value;
                    return StoryViewerKt.StoryViewerScreen$lambda$11(this.first, enabled);
                }
        }
    }
}
