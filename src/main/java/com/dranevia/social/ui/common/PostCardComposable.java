/*
 * Binds a Post and an int so that one of five PostCardKt functions can be called later with a
 * Composer and an int. kind picks the function.
 */
package com.dranevia.social.ui.common;

import P5.Function2;

import Q0.Composer;

import com.dranevia.social.data.Post;

public final class PostCardComposable
implements Function2 {
    public final Post post;
    public final int changed;
    public final int kind;

    /**
     * Takes changed before kind, and kind is stored first.
     */
    public PostCardComposable(Post post, int n, int n2) {
        this.kind = n2;
        this.post = post;
        this.changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            default: {
                return PostCardKt.postActions(this.post, this.changed, (Composer)object, (int)object2);
            }
            case 3: {
                return PostCardKt.repostRow(this.post, this.changed, (Composer)object, (int)object2);
            }
            case 2: {
                return PostCardKt.saveButton(this.post, this.changed, (Composer)object, (int)object2);
            }
            case 1: {
                return PostCardKt.postMenu(this.post, this.changed, (Composer)object, (int)object2);
            }
            // Kind 0 leaves the switch for renderShareButton. Kinds 1 to 3 return from their own
            // cases, and any other value uses postActions.
            case 0: 
        }
        return PostCardKt.renderShareButton(this.post, this.changed, (Composer)object, (int)object2);
    }
}
