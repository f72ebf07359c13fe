/*
 * Binds a post, a q_2 value, a flag and two ints so a two-argument caller can reach one of three
 * post-card functions. invoke() adds the first argument cast to m_2 and the second unboxed to int.
 * It then calls renderPostCard for kind 0, postCard for kind 1 and renderPostSized for any other
 * kind.
 */
package com.dranevia.social.ui.common;

import Q0.m_2;

import c1.q_2;

import com.dranevia.social.data.Post;

public final class PostCardSizedLambda implements P5.e_2 {
    // selects the call made by invoke()
    public final int kind;
    public final Post post;
    public final q_2 layout;
    public final boolean flag;
    public final int width;
    public final int height;

    /**
     * The two ints are passed through in the order given, right after the flag, in every case.
     */
    public PostCardSizedLambda(Post post, q_2 layout, boolean flag, int width, int height, int kind) {
        this.kind = kind;
        this.post = post;
        this.layout = layout;
        this.flag = flag;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return PostCardKt.renderPostCard(this.post, this.layout, this.flag, this.width, this.height, (m_2) first, ((Integer) second).intValue());
            case 1:
                return PostCardKt.postCard(this.post, this.layout, this.flag, this.width, this.height, (m_2) first, ((Integer) second).intValue());
            default:
                return PostCardKt.renderPostSized(this.post, this.layout, this.flag, this.width, this.height, (m_2) first, ((Integer) second).intValue());
        }
    }
}
