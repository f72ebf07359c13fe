/*
 * Stores a P5.a_2 and a Post and on invoke passes both to a pick call. Variant 0 uses the remix
 * sheet's pickPost, 1 uses pickCurrentVideo, and 2 or any other value uses pickChest.
 */
package com.dranevia.social.ui.engage;

import com.dranevia.social.data.Post;

public final class SwitchSupplierVideoPost implements P5.a_2 {
    public final int variant;
    public final P5.a_2 callback;
    public final Post post;

    public SwitchSupplierVideoPost(P5.a_2 function0, Post post, int i) {
        this.variant = i;
        this.callback = function0;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return U2SocialRemixKt$U2SocialRemixSheet$2.pickPost(this.callback, this.post);
            case 1:
                return U2VideoKt.pickCurrentVideo(this.callback, this.post);
            default:
                return U2VideoKt.pickChest(this.callback, this.post);
        }
    }
}
