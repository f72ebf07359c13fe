/*
 * Wraps one of two deferred calls behind a no-argument invoke(). The second constructor prepares a
 * photo capture through CameraKt.takePhoto. The first constructor prepares an image comment send
 * through CommentsKt.sendImageComment. Each constructor fixes the id and stores its arguments in
 * shared Object-typed fields, and invoke() casts them back by that same id, so a field only ever
 * holds the type its constructor put there. Every call to invoke() reruns the wrapped function
 * with the same captured values.
 */
package com.dranevia.social.ui.create;

import Q0.b0_2;

import android.content.Context;

import com.dranevia.social.data.Comment;
import com.dranevia.social.data.Post;
import com.dranevia.social.ui.home.CommentsKt;

import java.io.File;

import z.D_2;

public final class CameraCaptureTask implements P5.a_2 {
    // Selects which of the wrapped calls invoke() makes.
    public final int id;
    /**
     * Holds an f6.c_2 when id is 1 and a z.H_2 when id is 0.
     */
    public final Object source;
    public final b0_2 first;
    public final b0_2 second;
    /**
     * Holds the Post for id 1 but the capture File for id 0. Likewise, comment holds either the
     * Comment or the D_2 options.
     */
    public final Object post;
    public final Object comment;
    /**
     * Declared as B5.e_2 but holding a P5.a_2 for id 1 or a P5.c_2 for id 0. invoke() casts it to
     * the type that matches id, so a mismatched id throws ClassCastException.
     */
    public final B5.e_2 callback;
    public final Context context;

    public CameraCaptureTask(f6.c_2 source, b0_2 first, b0_2 second, Post post, Comment comment, P5.a_2 callback, Context context) {
        id = 1;
        this.source = source;
        this.first = first;
        this.second = second;
        this.post = post;
        this.comment = comment;
        this.callback = callback;
        this.context = context;
    }

    public CameraCaptureTask(z.H_2 source, File file, D_2 options, Context context, P5.c_2 callback, b0_2 first, b0_2 second) {
        id = 0;
        this.source = source;
        this.post = file;
        this.comment = options;
        this.context = context;
        this.callback = callback;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                {
                    File file = (File) post;
                    D_2 options = (D_2) comment;
                    P5.c_2 onResult = (P5.c_2) callback;
                    return CameraKt.takePhoto((z.H_2) source, file, options, context, onResult, first, second);
                }
            // Reached only with id 1, which is the only other id either constructor sets.
            default:
                {
                    f6.c_2 scope = (f6.c_2) source;
                    Post targetPost = (Post) post;
                    Comment targetComment = (Comment) comment;
                    return CommentsKt.sendImageComment(scope, first, second, targetPost, targetComment, (P5.a_2) callback, context);
                }
        }
    }
}
