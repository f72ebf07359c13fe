/*
 * Click callback for adding a topic. It captures the typed text, the tune info, a scope, two state
 * holders and a Context, and forwards all six to the less-topic or more-topic handler.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class TuneAction implements Function0 {
    public final int variant;
    public final String text;
    public final TuneInfo tuneInfo;
    public final a6.v_2 scope;
    public final Q0.b0_2 state;
    public final Context context;
    public final Q0.b0_2 otherState;

    public TuneAction(String text, TuneInfo tuneInfo, a6.v_2 scope, Q0.b0_2 state, Context context, Q0.b0_2 otherState, int variant) {
        this.variant = variant;
        this.text = text;
        this.tuneInfo = tuneInfo;
        this.scope = scope;
        this.state = state;
        this.context = context;
        this.otherState = otherState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A non-zero variant adds to the less list and 0 adds to the more list. Arguments go in
        // constructor order, so state comes before context and otherState comes last.
        return this.variant != 0 ? U2VideoListsKt$TuneScreen$2.addLessTopic(this.text, this.tuneInfo, this.scope, this.state, this.context, this.otherState) : U2VideoListsKt$TuneScreen$2.addMoreTopic(this.text, this.tuneInfo, this.scope, this.state, this.context, this.otherState);
    }
}
