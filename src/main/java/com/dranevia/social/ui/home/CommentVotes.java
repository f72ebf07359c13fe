/*
 * Keeps a single a1.x_2 instance, created when the class is initialised and returned to every
 * caller by getV.
 */
package com.dranevia.social.ui.home;

final class CommentVotes {
    public static final CommentVotes INSTANCE = new CommentVotes();
    private static final a1.x_2 v = new a1.x_2();

    private CommentVotes() {
    }

    public final a1.x_2 getV() {
        return v;
    }
}
