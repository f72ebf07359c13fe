/*
 * Packages a no-argument action over an index, a post, a context and three loosely typed slots,
 * and runs one of three static helpers when invoked. The six-argument constructor with an ApiScope
 * always sets kind 2 and leads to PostCardKt.pollOption. The seven-argument constructor takes its
 * kind from the caller and stores a text, a CoroutineScope and a Comment in the generic slots for
 * the castUpvote and castDownvote cases.
 */
package com.dranevia.social.ui.home;

import runtime.MutableState;

import android.content.Context;

import com.dranevia.social.data.Comment;
import com.dranevia.social.data.Post;
import com.dranevia.social.ui.common.PostCardKt;

import functions.Function0;

import coroutines.CoroutineScope;

import api.ApiScope;

public final class SwitchedActionThunk implements Function0 {
    // selects which lambda body invoke() runs
    public final int kind;
    public final int index;
    /**
     * first, second and third hold different types depending on the constructor, and invoke()
     * casts them back, so the kind must match the constructor that filled them.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Post post;
    public final Context context;

    public SwitchedActionThunk(int i, ApiScope scope, MutableState second,
                                MutableState third, Post post, Context context) {
        this.kind = 2;
        this.index = i;
        this.first = scope;
        this.second = second;
        this.third = third;
        this.post = post;
        this.context = context;
    }

    public SwitchedActionThunk(int index, String text, Context context,
                                CoroutineScope scope, Post post, Comment comment, int kind) {
        this.kind = kind;
        this.index = index;
        this.first = text;
        this.context = context;
        this.second = scope;
        this.post = post;
        this.third = comment;
    }

    @Override // functions.Function0
    public final Object invoke() {
        Comment comment;
        switch (this.kind) {
            case 0:
                comment = (Comment) this.third;
                Context context = this.context;
                CoroutineScope scope = (CoroutineScope) this.second;
                return CommentsKt.castUpvote(this.index, (String) this.first, context, scope, this.post, comment);
            case 1:
                comment = (Comment) this.third;
                Context context2 = this.context;
                CoroutineScope scope2 = (CoroutineScope) this.second;
                return CommentsKt.castDownvote(this.index, (String) this.first, context2, scope2, this.post, comment);
            // Every kind other than 0 and 1 lands here, and this branch expects the ApiScope and
            // two MutableState values that only the six-argument constructor stores.
            default:
                return PostCardKt.pollOption(this.index, (ApiScope) this.first,
                        (MutableState) this.second, (MutableState) this.third, this.post, this.context);
        }
    }
}
