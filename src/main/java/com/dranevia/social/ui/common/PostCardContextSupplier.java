/*
 * Defers one of four post action handlers that all take the same index, Post, Android Context and
 * f6.c_2 value. invoke() forwards the four captured values unchanged to the handler chosen by kind
 * and returns its result.
 */
package com.dranevia.social.ui.common;

import P5.a_2;

import android.content.Context;

import com.dranevia.social.data.Post;

public final class PostCardContextSupplier implements a_2 {
    // selects the call made by invoke()
    public final int kind;
    public final int index;
    public final Post post;
    public final Context context;
    public final f6.c_2 scope;

    /**
     * Kind comes last in the argument list. Any value outside 0 to 2 selects postActionClick.
     */
    public PostCardContextSupplier(int index, Post post, Context context, f6.c_2 scope, int kind) {
        this.kind = kind;
        this.index = index;
        this.post = post;
        this.context = context;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PostCardKt.onPostActionPerform(this.index, this.post, this.context, this.scope);
            case 1:
                return PostCardKt.postActionMenu(this.index, this.post, this.context, this.scope);
            case 2:
                return PostCardKt.onPostActionLaunch(this.index, this.post, this.context, this.scope);
            default:
                return PostCardKt.postActionClick(this.index, this.post, this.context, this.scope);
        }
    }
}
