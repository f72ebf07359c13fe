/*
 * Binds a post, a flag and two ints so a two-argument caller can reach postHeader,
 * renderPostSummary or postBody. invoke() appends the first argument cast to m_2 and the second
 * unboxed to int.
 */
package com.dranevia.social.ui.common;

import Q0.m_2;

import com.dranevia.social.data.Post;

public final class PostCardPairLambda implements P5.e_2 {
    // selects the call made by invoke()
    public final int kind;
    public final Post post;
    public final boolean flag;
    public final int index;
    public final int count;

    public PostCardPairLambda(Post post, boolean flag, int index, int count, int kind) {
        this.kind = kind;
        this.post = post;
        this.flag = flag;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Kind 0 and kind 1 each pick their own function, and every other value falls through to
        // postBody.
        switch (this.kind) {
            case 0:
                return PostCardKt.postHeader(this.post, this.flag, this.index, this.count, (m_2) first, ((Integer) second).intValue());
            case 1:
                return PostCardKt.renderPostSummary(this.post, this.flag, this.index, this.count, (m_2) first, ((Integer) second).intValue());
            default:
                return PostCardKt.postBody(this.post, this.flag, this.index, this.count, (m_2) first, ((Integer) second).intValue());
        }
    }
}
