/*
 * Holds a Post and a kind so that a no-argument invoke() hands the post to one of two handlers:
 * kind 0 goes to TideReportKt$TopPost$2.openPostAction and every other kind goes to
 * TideReportKt$TopShort$1.openPost.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.a_2;

import com.dranevia.social.data.Post;

public final class PostAction implements a_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;
    public final Post post;

    public PostAction(int i, Post post) {
        this.kind = i;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Post post = this.post;
        switch (i) {
            case 0:
                Object objOpenPostAction = TideReportKt$TopPost$2.openPostAction(post);
                return objOpenPostAction;
            // Negative kinds also fall through to here.
            default:
                Object objOpenPost = TideReportKt$TopShort$1.openPost(post);
                return objOpenPost;
        }
    }
}
