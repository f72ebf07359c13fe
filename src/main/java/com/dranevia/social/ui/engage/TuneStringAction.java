/*
 * Single-argument callback that receives a String and passes it to one of two topic filters. The
 * String goes after the captured tune info, scope, state and Context.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class TuneStringAction implements Function1 {
    public final int variant;
    public final TuneInfo tuneInfo;
    public final a6.v_2 scope;
    public final Q0.b0_2 state;
    public final Context context;

    public TuneStringAction(TuneInfo tuneInfo, a6.v_2 scope, Q0.b0_2 state, Context context, int variant) {
        this.variant = variant;
        this.tuneInfo = tuneInfo;
        this.scope = scope;
        this.state = state;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int i = this.variant;
        // The argument must be a String or null; any other type throws ClassCastException here.
        String item = (String) value;
        // A non-zero variant filters the less topics, and 0 filters the more topics.
        return i != 0 ? U2VideoListsKt$TuneScreen$2.filterLessTopics(this.tuneInfo, this.scope, this.state, this.context, item) : U2VideoListsKt$TuneScreen$2.filterMoreTopics(this.tuneInfo, this.scope, this.state, this.context, item);
    }
}
