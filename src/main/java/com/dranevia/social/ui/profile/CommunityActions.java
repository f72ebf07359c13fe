/*
 * Bundles what one community list needs into a Function1: the community, a navigator, a title, a
 * state, a Context and seven Q0.b0_2 handlers. Its only job is to forward them all to
 * lazyColumnContent, together with the argument it receives. Unlike its sibling classes it has no
 * kind switch, because there is only one target.
 */
package com.dranevia.social.ui.profile;

import android.content.Context;

import com.dranevia.social.data.Community;

import kotlin.jvm.functions.Function1;

public final class CommunityActions implements Function1 {
    public final Community community;
    public final a6.v_2 navigator;
    public final String title;
    public final Q0.b0_2 state;
    public final Context context;
    public final Q0.b0_2 onFollow;
    public final Q0.b0_2 onBlock;
    public final Q0.b0_2 onReport;
    public final Q0.b0_2 onShare;
    public final Q0.b0_2 onMute;
    public final Q0.b0_2 onPin;
    public final Q0.b0_2 onUnpin;

    /**
     * Constructor order differs from forwarding order. state is second here but fourth in the call
     * to lazyColumnContent, so reorder parameters with care.
     */
    public CommunityActions(Community community, Q0.b0_2 state, a6.v_2 navigator, String title, Context context, Q0.b0_2 onFollow, Q0.b0_2 onBlock, Q0.b0_2 onReport, Q0.b0_2 onShare, Q0.b0_2 onMute, Q0.b0_2 onPin, Q0.b0_2 onUnpin) {
        this.community = community;
        this.navigator = navigator;
        this.title = title;
        this.state = state;
        this.context = context;
        this.onFollow = onFollow;
        this.onBlock = onBlock;
        this.onReport = onReport;
        this.onShare = onShare;
        this.onMute = onMute;
        this.onPin = onPin;
        this.onUnpin = onUnpin;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to u0.q_2 and passed last; any other type throws
        // ClassCastException.
        u0.q_2 composer = (u0.q_2) obj;
        Q0.b0_2 onMute = this.onMute;
        Q0.b0_2 onPin = this.onPin;
        return PoolsKt$CommunityScreen$7$3.lazyColumnContent(this.community, this.navigator, this.title, this.state, this.context, this.onFollow, this.onBlock, this.onReport, this.onShare, onMute, onPin, this.onUnpin, composer);
    }
}
