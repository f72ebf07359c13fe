/*
 * Pairs a Row2 with a MutableState and, on invoke, passes both to
 * CommentsKt$ThreadedComments$body$1, calling selectRoot for kind 0 or setReplyTarget for any
 * other kind.
 */
package com.dranevia.social.ui.home;

import runtime.MutableState;

import functions.Function0;

public final class SwitchedRowThunk implements Function0 {
    // selects which lambda body invoke() runs
    public final int kind;
    public final Row2 row;
    public final MutableState state;

    public SwitchedRowThunk(Row2 row, MutableState state, int i) {
        this.kind = i;
        this.row = row;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CommentsKt$ThreadedComments$body$1.selectRoot(this.row, this.state);
            // Only kind 0 is distinct; kind 1 or any other value gives setReplyTarget.
            default:
                return CommentsKt$ThreadedComments$body$1.setReplyTarget(this.row, this.state);
        }
    }
}
