/*
 * Click callback that pairs an Android Context with a state holder and hands both to one of three
 * handlers, chosen by the variant fixed at construction.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ContextAction implements Function0 {
    public final int variant;
    public final Context context;
    public final Q0.b0_2 state;

    public ContextAction(Context context, Q0.b0_2 state, int variant) {
        this.variant = variant;
        this.context = context;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return U2SiteKt.openBoardDiscussion(this.context, this.state);
            case 1:
                return U2SocialAskKt.onAskMeClicked(this.context, this.state);
            // Covers variant 2 and also every unmatched value, including negatives.
            default:
                return U2SocialAskKt.onQuestionSent(this.context, this.state);
        }
    }
}
