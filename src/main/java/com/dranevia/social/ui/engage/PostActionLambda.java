/*
 * Two-argument callback that renders content for one post and passes along an onLike callback and
 * an index. Notch 0 produces a post row through U2SocialPagesKt, and any other notch produces a
 * remix post through U2SocialRemixKt.
 */
package com.dranevia.social.ui.engage;

import com.dranevia.social.data.Post;

public final class PostActionLambda implements P5.e_2 {
    public final Post post;
    public final P5.a_2 onLike;
    public final int index;
    public final int notch;

    public PostActionLambda(Post post, P5.a_2 onLike, int index, int notch) {
        this.notch = notch;
        this.post = post;
        this.onLike = onLike;
        this.index = index;
    }

    @Override // P5.e_2
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.notch;
        Q0.m_2 composer = (Q0.m_2) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        // Both branches pass the same arguments in the same order. A new case only needs another
        // target with the shape (Post, P5.a_2, int, Q0.m_2, int).
        switch (i) {
            case 0:
                P5.a_2 function0 = this.onLike;
                int i2 = this.index;
                return U2SocialPagesKt.postRowContent(this.post, function0, i2, composer, intValue);
            default:
                P5.a_2 function02 = this.onLike;
                int i3 = this.index;
                return U2SocialRemixKt.remixPostContent(this.post, function02, i3, composer, intValue);
        }
    }
}
