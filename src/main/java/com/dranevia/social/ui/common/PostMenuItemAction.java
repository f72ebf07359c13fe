/*
 * Binds a Context and a Post into a no-argument callback that calls either copyLink or muteAuthor
 * on PostCardKt$PostMenu$2$3 with both.
 */
package com.dranevia.social.ui.common;

import P5.Function0;

import android.content.Context;

import com.dranevia.social.data.Post;

public final class PostMenuItemAction implements Function0 {
    public final Context label;
    public final int selector;
    public final Post value;

    public PostMenuItemAction(Context context, Post post, int selector) {
        this.selector = selector;
        this.label = context;
        this.value = post;
    }

    @Override // P5.Function0
    public final Object invoke() {
        // Selector 0 reaches copyLink. Every other value, not just 1, reaches muteAuthor.
        switch (this.selector) {
            case 0:
                return PostCardKt$PostMenu$2$3.copyLink(this.label, this.value);
            default:
                return PostCardKt$PostMenu$2$3.muteAuthor(this.label, this.value);
        }
    }
}
