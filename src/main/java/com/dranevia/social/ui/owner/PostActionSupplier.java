/*
 * Opens the Post captured at construction through one of two calls chosen by id: id 0 uses the
 * ContentAdmin openPost, and any other id uses the Dashboard one.
 */
package com.dranevia.social.ui.owner;

import com.dranevia.social.data.Post;

import kotlin.jvm.functions.Function0;

public final class PostActionSupplier implements Function0 {
    public final int id;
    public final Post post;

    public PostActionSupplier(int i, Post post) {
        this.id = i;
        this.post = post;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return OwnerScreensKt$ContentAdmin$1$2$1$3.openPost(this.post);
            default:
                return OwnerScreensKt$Dashboard$5.openPost(this.post);
        }
    }
}
