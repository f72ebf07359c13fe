/*
 * Captures a post, an a_2 action and an index for four functions, two in PostCardKt and two in
 * RippleEffectKt. invoke() adds the first argument cast to m_2 and the second unboxed to int, and
 * kind decides which function receives them. All four take the same argument list, so one
 * constructor serves every kind.
 */
package com.dranevia.social.ui.common;

import P5.a_2;

import Q0.m_2;

import com.dranevia.social.data.Post;
import com.dranevia.social.ui.u3social.effect.RippleEffectKt;

public final class PostCardEffectLambda implements P5.e_2 {
    // selects the call made by invoke()
    public final int kind;
    public final Post post;
    public final a_2 action;
    public final int index;

    public PostCardEffectLambda(Post post, a_2 action, int index, int kind) {
        this.kind = kind;
        this.post = post;
        this.action = action;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Kinds above 2, and negative kinds, go to renderMenuItem.
        switch (this.kind) {
            case 0:
                return PostCardKt.commentsSheet(this.post, this.action, this.index, (m_2) first, ((Integer) second).intValue());
            case 1:
                return PostCardKt.renderPostEffects(this.post, this.action, this.index, (m_2) first, ((Integer) second).intValue());
            case 2:
                return RippleEffectKt.renderMenuItemRow(this.post, this.action, this.index, (m_2) first, ((Integer) second).intValue());
            default:
                return RippleEffectKt.renderMenuItem(this.post, this.action, this.index, (m_2) first, ((Integer) second).intValue());
        }
    }
}
