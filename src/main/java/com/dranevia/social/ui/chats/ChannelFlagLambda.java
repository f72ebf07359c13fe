/*
 * Holds a flag and two ints and renders channelFlag with them, plus the Q0.m_2 and the Number's
 * int from invoke.
 */
package com.dranevia.social.ui.chats;

public final class ChannelFlagLambda implements P5.e_2 {
    public final boolean enabled;
    public final int index;
    public final int position;

    /**
     * The arguments arrive as index, position, enabled, while channelFlag takes enabled first.
     */
    public ChannelFlagLambda(int i, int i2, boolean z) {
        this.enabled = z;
        this.index = i;
        this.position = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Q0.m_2 composer = (Q0.m_2) obj;
        int intValue = ((Number) obj2).intValue();
        return ChannelsKt.channelFlag(this.enabled, this.index, this.position, composer, intValue);
    }
}
