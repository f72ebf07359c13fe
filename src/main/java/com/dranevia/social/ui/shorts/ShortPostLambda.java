/*
 * Wraps two share-related handlers that each need a context, a post and one extra captured object,
 * and chooses between them by an int fixed at construction.
 */
package com.dranevia.social.ui.shorts;

import Q0.b0_2;

import a6.v_2;

import android.content.Context;

import com.dranevia.social.data.Post;

import kotlin.jvm.functions.Function0;

public final class ShortPostLambda implements Function0 {
    public final Context context;
    public final int switching_field;
    public final Post state;
    /**
     * Held as Object because its type depends on the id: case 0 casts it to b0_2 and every other
     * id casts it to v_2. A mismatch throws ClassCastException only when invoke runs, not at
     * construction.
     */
    public final Object captured;

    public ShortPostLambda(Context context, Post post, Object obj, int i) {
        this.switching_field = i;
        this.context = context;
        this.state = post;
        this.captured = obj;
    }

    @Override // Function0
    public final Object invoke() {
        Object invoke$lambda$2;
        switch (this.switching_field) {
            case 0:
                invoke$lambda$2 = ShortsScreensKt$ShortPage$6$4$8$3.shareShortAsync$lambda$2(this.context, this.state, (b0_2) this.captured);
                return invoke$lambda$2;
            default:
                invoke$lambda$2 = ShortsScreensKt.copyShareLinkFromMenu$lambda$2(this.context, this.state, (v_2) this.captured);
                return invoke$lambda$2;
        }
    }
}
