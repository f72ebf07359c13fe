/*
 * Defers one of five no-argument post-card functions on a single Post. invoke() passes the stored
 * post to the function chosen by kind and returns its result.
 */
package com.dranevia.social.ui.common;

import P5.a_2;

import com.dranevia.social.data.Post;

public final class PostCardSupplier implements a_2 {
    // selects the call made by invoke()
    public final int kind;
    public final Post post;

    public PostCardSupplier(int kind, Post post) {
        this.kind = kind;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 to 3 runs onPostTap.
        switch (this.kind) {
            case 0:
                return PostCardKt.renderPostHeader(this.post);
            case 1:
                return PostCardKt.onHeaderClick(this.post);
            case 2:
                return PostCardKt.onPostLike(this.post);
            case 3:
                return PostCardKt.repost(this.post);
            default:
                return PostCardKt.onPostTap(this.post);
        }
    }
}
