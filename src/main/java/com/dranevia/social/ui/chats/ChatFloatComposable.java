/*
 * Has no selector: invoke() always calls ChatPartsKt.renderWaveIcon with the stored weight, style,
 * id, mask and flags, then the composer and the unboxed changed integer.
 */
package com.dranevia.social.ui.chats;

import Q0.m_2;
import c1.q_2;
import P5.e_2;

public final class ChatFloatComposable implements e_2 {
    public final long id;
    public final int mask;
    public final q_2 style;
    public final float weight;
    public final int flags;

    /**
     * The constructor takes weight, mask, flags, id, modifier, which is not the order in which
     * invoke() passes them on.
     */
    public ChatFloatComposable(final float weight, final int mask, final int flags, final long id, final q_2 modifier) {
        this.weight = weight;
        this.style = modifier;
        this.id = id;
        this.mask = mask;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ChatPartsKt.renderWaveIcon(this.weight, this.style, this.id, this.mask, this.flags, (m_2) composer, ((Integer) changed).intValue());
    }
}
