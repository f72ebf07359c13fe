/*
 * Turns a callback that receives a String into one of four handlers, all bound to the same
 * captured state object. The selector is fixed at construction and picks the handler, so one class
 * can serve several text-change callbacks.
 */
package com.dranevia.social.ui.common;

import P5.Function1;

import Q0.b0_2;

public final class PostActionLambda implements Function1 {
    public final b0_2 label;
    public final int selector;

    public PostActionLambda(int selector, b0_2 mutableState) {
        this.selector = selector;
        this.label = mutableState;
    }

    @Override // P5.Function1
    public final Object invoke(Object obj) {
        int selector = this.selector;
        b0_2 mutableState = this.label;
        // The cast throws ClassCastException if the argument is not a String. A null argument
        // passes through as null.
        String str = (String) obj;
        // Any selector other than 0, 1 or 2 falls to the default branch, so selector 7 reaches
        // onDetailsChanged instead of failing.
        switch (selector) {
            case 0:
                return PostCardKt$CollectionPicker$2.onNewNameChange(mutableState, str);
            case 1:
                return PostCardKt$EditPostDialog$3.updateTitle(mutableState, str);
            case 2:
                return PostCardKt$EditPostDialog$3.updateBody(mutableState, str);
            default:
                return PostCardKt$ReasonSheet$1.onDetailsChanged(mutableState, str);
        }
    }
}
