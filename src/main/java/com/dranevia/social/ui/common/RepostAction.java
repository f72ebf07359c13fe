/*
 * Defers one of two actions bound to a Post and a state object. Selector 0 calls openComposer, and
 * any other value calls openNewChat.
 */
package com.dranevia.social.ui.common;

import P5.Function0;

import Q0.b0_2;

import com.dranevia.social.data.Post;

public final class RepostAction implements Function0 {
    public final b0_2 label;
    public final int selector;
    public final Post value;

    public RepostAction(Post post, b0_2 mutableState, int selector) {
        this.selector = selector;
        this.value = post;
        this.label = mutableState;
    }

    @Override // P5.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return PostCardKt$RepostButton$2$3.openComposer(this.value, this.label);
            default:
                return PostCardKt$ShareButton$1$3.openNewChat(this.value, this.label);
        }
    }
}
