/*
 * Pairs a captured P5.c_2 and b0_2 with a fixed choice of handler: notifyTextEdited for kind 0 and
 * notifyTextEditorDone for any other kind. Both handlers receive the same two values.
 */
package com.dranevia.social.ui.create;

import Q0.b0_2;

// Runs a text-editor callback with a captured listener and state; kind selects which.
public final class EditorActionRouter implements P5.a_2 {
    public final int kind;
    public final P5.c_2 first;
    public final b0_2 second;

    /**
     * Kind is the middle parameter, between the two captured values.
     */
    public EditorActionRouter(P5.c_2 first,int kind, b0_2 second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return EditorKt.notifyTextEdited(this.first, this.second);
            default:
                return EditorKt.notifyTextEditorDone(this.first, this.second);
        }
    }
}
