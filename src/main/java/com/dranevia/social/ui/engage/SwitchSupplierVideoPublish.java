/*
 * Captures a P5.a_2, an f6.c_2, a Post and a Context. On invoke it passes all four to
 * anchorVideoAndToast for variant 0, or to hideAuthorPosts for any other variant.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import com.dranevia.social.data.Post;

public final class SwitchSupplierVideoPublish implements P5.a_2 {
    public final int variant;
    public final P5.a_2 callback;
    public final f6.c_2 scope;
    public final Post post;
    public final Context context;

    /**
     * The variant is the last constructor argument. The other four reach both calls in the order
     * they were given.
     */
    public SwitchSupplierVideoPublish(P5.a_2 function0, f6.c_2 scope, Post post, Context context, int i) {
        this.variant = i;
        this.callback = function0;
        this.scope = scope;
        this.post = post;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return U2VideoKt.anchorVideoAndToast(this.callback, this.scope, this.post, this.context);
            default:
                return U2VideoKt.hideAuthorPosts(this.callback, this.scope, this.post, this.context);
        }
    }
}
