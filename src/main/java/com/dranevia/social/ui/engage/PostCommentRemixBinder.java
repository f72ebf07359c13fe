/*
 * Holds a post, a comment, a no-argument callback and an int. When called as a two-argument
 * composable, it renders one of three content variants chosen by kind, passing the stored values
 * first and then the call's arguments cast to Q0.m_2 and Integer.
 */
package com.dranevia.social.ui.engage;

import com.dranevia.social.data.Comment;
import com.dranevia.social.data.Post;

/**
 * Composable body that renders the post/comment content selected by {@code kind}.
 */
public final class PostCommentRemixBinder implements P5.e_2 {

    public final int kind;
    public final Post post;
    public final Comment comment;
    public final P5.a_2 action;
    public final int flags;

    /**
     * kind is the last parameter; values other than 0 and 1 all select the thread variant.
     */
    public PostCommentRemixBinder(Post post, Comment comment, P5.a_2 action, int flags, int kind) {
        this.kind = kind;
        this.post = post;
        this.comment = comment;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The Integer cast result is passed on as the handler's last argument; a second
                // argument that is not an Integer raises ClassCastException before any handler
                // runs.
                return U2SocialRemixKt.getPostCommentContent(this.post, this.comment, this.action, this.flags, (Q0.m_2) obj, (Integer) obj2);
            case 1:
                return U2SocialRemixKt.getPostReplyContent(this.post, this.comment, this.action, this.flags, (Q0.m_2) obj, (Integer) obj2);
            default:
                return U2SocialRemixKt.getPostThreadContent(this.post, this.comment, this.action, this.flags, (Q0.m_2) obj, (Integer) obj2);
        }
    }
}
