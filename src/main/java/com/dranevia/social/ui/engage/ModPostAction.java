/*
 * Moderation click callback for one post. It captures a scope, a Context, a completion callback, a
 * state holder and the post, and sends all five to the pin, lock or delete handler chosen by
 * variant.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ModPostAction implements Function0 {
    public final int variant;
    public final a6.v_2 scope;
    public final Context context;
    public final Function0 onDone;
    public final Q0.b0_2 state;
    public final DiscPost post;

    /**
     * This constructor takes no variant and always yields variant 2, the delete branch.
     */
    public ModPostAction(a6.v_2 scope, Context context, Function0 onDone, Q0.b0_2 state, DiscPost post) {
        this.variant = 2;
        this.scope = scope;
        this.context = context;
        this.onDone = onDone;
        this.state = state;
        this.post = post;
    }

    /**
     * Here the post comes before onDone and state, but every handler still receives scope,
     * context, onDone, state and post, in that order.
     */
    public ModPostAction(a6.v_2 scope, Context context, DiscPost post, Function0 onDone, Q0.b0_2 state, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.context = context;
        this.post = post;
        this.onDone = onDone;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return U2SiteKt$ModPost$1$2$4.pinClick(this.scope, this.context, this.onDone, this.state, this.post);
            case 1:
                return U2SiteKt$ModPost$1$2$4.lockClick(this.scope, this.context, this.onDone, this.state, this.post);
            // Variant 2 and any value outside 0 and 1 reach deleteClick.
            default:
                return U2SiteKt$ModPost$1$2$4.deleteClick(this.scope, this.context, this.onDone, this.state, this.post);
        }
    }
}
