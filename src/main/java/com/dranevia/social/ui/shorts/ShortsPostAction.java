/*
 * Holds a post and, on invoke, either bookmarks it or records a view of it, as chosen by kind.
 */
package com.dranevia.social.ui.shorts;

import com.dranevia.social.data.Post;

/**
 * Callback acting on a single post; {@code kind} selects which one runs.
 */
public final class ShortsPostAction implements P5.a_2 {
    public final Post post;
    public final int kind;
    public ShortsPostAction(int kind, Post post) { this.kind = kind; this.post = post; }
    @Override public Object invoke() {
        switch (kind) {
            case 0: return ShortsScreensKt.bookmarkShort(post);
            // Any kind other than 0 tracks a view.
            default: return ShortsScreensKt.trackShortView(post);
        }
    }
}
