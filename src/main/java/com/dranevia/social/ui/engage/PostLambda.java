/*
 * Two-argument callback that renders one part of a post with its index. Notch 0 gives the remix
 * header, 1 the remix footer, and any other value the video post content.
 */
package com.dranevia.social.ui.engage;

import com.dranevia.social.data.Post;

public final class PostLambda implements P5.e_2 {
    public final Post post;
    public final int index;
    public final int notch;

    public PostLambda(Post post, int index, int notch) {
        this.notch = notch;
        this.post = post;
        this.index = index;
    }

    @Override // P5.e_2
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.notch;
        Q0.m_2 composer = (Q0.m_2) composerObject;
        // This unboxed int is passed unchanged as the last argument of every target.
        int changed = ((Integer) changedObject).intValue();
        switch (i) {
            case 0:
                return U2SocialRemixKt.remixHeader(this.post, this.index, composer, changed);
            case 1:
                return U2SocialRemixKt.remixFooter(this.post, this.index, composer, changed);
            default:
                return U2VideoKt.videoPostContent(this.post, this.index, composer, changed);
        }
    }
}
