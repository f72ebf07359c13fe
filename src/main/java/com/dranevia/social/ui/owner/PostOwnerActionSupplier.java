/*
 * Applies one of three changes to the Post captured at construction: restorePost, toggleLock or
 * toggleFeature. Each call also receives the b0_2 state, v_2 target and Context. Every branch
 * passes the same four values in the same order, so only the id decides which change runs.
 */
package com.dranevia.social.ui.owner;

import Q0.b0_2;

import a6.v_2;

import android.content.Context;

import com.dranevia.social.data.Post;

import kotlin.jvm.functions.Function0;

public final class PostOwnerActionSupplier implements Function0 {
    public final int id;
    public final Post post;
    public final v_2 target;
    public final Context context;
    public final b0_2 state;

    /**
     * The constructor takes the state second, but every call passes it first.
     */
    public PostOwnerActionSupplier(int i, b0_2 state, v_2 target, Context context, Post post) {
        this.id = i;
        this.post = post;
        this.target = target;
        this.context = context;
        this.state = state;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return OwnerScreensKt$ContentAdmin$1$2$1$3.restorePost(this.state, this.post, this.target, this.context);
            case 1:
                return OwnerScreensKt$ContentAdmin$1$2$1$3.toggleLock(this.state, this.post, this.target, this.context);
            default:
                return OwnerScreensKt$ContentAdmin$1$2$1$3.toggleFeature(this.state, this.post, this.target, this.context);
        }
    }
}
