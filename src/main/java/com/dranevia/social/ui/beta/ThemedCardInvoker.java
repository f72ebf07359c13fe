/*
 * Bundles the arguments for one of three two-argument calls and forwards them when invoked, with
 * kind choosing the target: 0 a profile theme tile, 1 a channel row, and any other value the
 * visibility dialog. The invoke arguments are cast to m_2 and Integer and passed after the stored
 * values.
 */
package com.dranevia.social.ui.beta;

import Q0.m_2;

import com.dranevia.social.data.ChannelInfo;
import com.dranevia.social.ui.chats.ChannelsKt;
import com.dranevia.social.ui.common.PostCardKt;

public final class ThemedCardInvoker implements P5.e_2 {
    public final int kind;
    public final B5.e_2 nestedFn;
    public final boolean flag;
    public final P5.a_2 listener;
    public final Object target;
    public final int index;

    public ThemedCardInvoker(Object target, boolean flag, P5.a_2 listener, B5.e_2 nestedFn, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.listener = listener;
        this.nestedFn = nestedFn;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // nestedFn is cast to a different type in each branch, so kind must match the object given
        // at construction or the cast throws ClassCastException.
        switch (kind) {
        case 0: return ProfileThemesKt.tileWithScope((String)target, flag, listener, (P5.e_2)nestedFn, index, (m_2)p1,(Integer)p2);
        case 1: return ChannelsKt.channelRow((ChannelInfo)target, flag, listener, (P5.a_2)nestedFn, index, (m_2)p1,(Integer)p2);
        default: return PostCardKt.renderVisibilityDialog((String)target, flag, listener, (P5.c_2)nestedFn, index, (m_2)p1,(Integer)p2);
        }
    }
}
