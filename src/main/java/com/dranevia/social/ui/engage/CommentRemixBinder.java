/*
 * Wraps a comment and an int so that a later two-argument composable call can render one of four
 * content variants picked by kind. invoke casts its arguments to a Q0.m_2 and an Integer and
 * forwards them after the stored values.
 */
package com.dranevia.social.ui.engage;

import com.dranevia.social.data.Comment;

/**
 * Composable body that renders the comment content selected by {@code kind}.
 */
public final class CommentRemixBinder implements P5.e_2 {

    public final int kind;
    public final Comment comment;
    public final int flags;

    /**
     * kind is the last parameter here, unlike the field order.
     */
    public CommentRemixBinder(Comment comment, int flags, int kind) {
        this.kind = kind;
        this.comment = comment;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Q0.m_2 composer = (Q0.m_2) obj;
        // Unboxing means a null second argument throws NullPointerException before any variant
        // runs; kind values other than 0, 1 and 2 all choose the sound swatch variant.
        int intValue = (Integer) obj2;
        switch (kind) {
            case 0:
                return U2SocialRemixKt.getCommentContent(comment, flags, composer, intValue);
            case 1:
                return U2SocialRemixKt.getCommentRowContent(comment, flags, composer, intValue);
            case 2:
                return U2SocialRemixKt.getCommentCardContent(comment, flags, composer, intValue);
            default:
                return U2SocialRemixKt.getSoundSwatchContent(comment, flags, composer, intValue);
        }
    }
}
