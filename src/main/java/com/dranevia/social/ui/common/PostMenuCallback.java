/*
 * Packages a post-menu action as a no-argument callback carrying a Context, a Post and a coroutine
 * scope. The selector chooses which of five PostCardKt$PostMenu$2$3 runners receives them. Every
 * runner takes the same three arguments in the same order, so a new case needs only a new selector
 * value and branch.
 */
package com.dranevia.social.ui.common;

import P5.Function0;

import android.content.Context;

import com.dranevia.social.data.Post;

public final class PostMenuCallback implements Function0 {
    public final Context label;
    public final int selector;
    public final a6.v_2 source;
    public final Post value;

    /**
     * The parameter order (selector, post, context, scope) differs from the order handed to the
     * runners (context, post, scope).
     */
    public PostMenuCallback(int selector, Post post, Context context, a6.v_2 coroutineScope) {
        this.selector = selector;
        this.value = post;
        this.source = coroutineScope;
        this.label = context;
    }

    @Override // P5.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return PostCardKt$PostMenu$2$3.runVisibilityUpdate(this.label, this.value, this.source);
            case 1:
                return PostCardKt$PostMenu$2$3.runShowLess(this.label, this.value, this.source);
            case 2:
                return PostCardKt$PostMenu$2$3.runRestore(this.label, this.value, this.source);
            case 3:
                return PostCardKt$PostMenu$2$3.runUpdatedAction(this.label, this.value, this.source);
            // Selector 4 and any unmatched value go to runLockUpdate.
            default:
                return PostCardKt$PostMenu$2$3.runLockUpdate(this.label, this.value, this.source);
        }
    }
}
