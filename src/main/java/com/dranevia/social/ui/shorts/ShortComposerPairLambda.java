/*
 * Routes a no-argument call to one of three handlers that each take the same two captured states,
 * passed in constructor order.
 */
package com.dranevia.social.ui.shorts;

import Q0.b0_2;

import kotlin.jvm.functions.Function0;

public final class ShortComposerPairLambda implements Function0 {
    public final int switching_field;
    public final b0_2 state;
    public final b0_2 state2;

    public ShortComposerPairLambda(b0_2 mutableState, b0_2 mutableState2, int i) {
        this.switching_field = i;
        this.state = mutableState;
        this.state2 = mutableState2;
    }

    @Override // Function0
    public final Object invoke() {
        // Ids 0 and 1 both go to ShortsScreensKt$ShortPage$6$4$8$3, and 2 or any other value goes
        // to the pager handler invoke$lambda$11.
        switch (this.switching_field) {
            case 0:
                return ShortsScreensKt$ShortPage$6$4$8$3.invoke$lambda$2(this.state, this.state2);
            case 1:
                return ShortsScreensKt$ShortPage$6$4$8$3.invoke$lambda$2$0(this.state, this.state2);
            default:
                return ShortsScreensKt$ShortsPager$9$4.invoke$lambda$11(this.state, this.state2);
        }
    }
}
