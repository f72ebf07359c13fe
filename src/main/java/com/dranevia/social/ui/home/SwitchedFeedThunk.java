/*
 * Defers one of three static calls until invoked, keeping three captured values in untyped slots.
 * The general constructor takes its kind from the caller and its arguments in the order third,
 * first, second. The typed three-argument constructor always builds kind 2, which calls
 * FeedKt.launchRefresh with an ApiScope, a FeedState and a callback.
 */
package com.dranevia.social.ui.home;

import runtime.MutableState;

import android.content.Context;

import com.dranevia.social.data.Comment;

import functions.Function0;

import api.ApiScope;

public final class SwitchedFeedThunk implements Function0 {
    // selects which lambda body invoke() runs
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The parameter order differs from the field order, so callers must pass the value for third
     * first: the Function0 for kind 0, the String for kind 1.
     */
    public SwitchedFeedThunk(Object third, Object first, Object second, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    public SwitchedFeedThunk(ApiScope apiScope, FeedState state, Function0 callback) {
        this.kind = 2;
        this.first = apiScope;
        this.second = state;
        this.third = callback;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Comment comment = (Comment) this.second;
                return CommentsKt$CommentMenu$2.onCopyClick((Function0) this.third, (Context) this.first, comment);
            case 1:
                String s = (String) this.third;
                return ComposerKt$ComposerScreen$3.selectMention((MutableState) this.first,
                        (MutableState) this.second, s);
            default:
                return FeedKt.launchRefresh((ApiScope) this.first, (FeedState) this.second,
                        (Function0) this.third);
        }
    }
}
