/*
 * Binds a Function0 and a Function1 to one of four CommentsKt$CommentMenu$2 handlers, giving each
 * menu entry its own no-argument action that shares the same two callbacks. Both callbacks are
 * passed on unchanged on every invoke.
 */
package com.dranevia.social.ui.home;

import functions.Function0;
import functions.Function1;

public final class SwitchedMenuThunk implements Function0 {
    // selects which lambda body invoke() runs
    public final int kind;
    public final Function0 first;
    public final Function1 second;

    public SwitchedMenuThunk(Function0 first, Function1 second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CommentsKt$CommentMenu$2.onEditClick(this.first, this.second);
            case 1:
                return CommentsKt$CommentMenu$2.onDeleteClick(this.first, this.second);
            case 2:
                return CommentsKt$CommentMenu$2.onReportClick(this.first, this.second);
            // Kind 3 and any unlisted kind run onRemoveClick.
            default:
                return CommentsKt$CommentMenu$2.onRemoveClick(this.first, this.second);
        }
    }
}
