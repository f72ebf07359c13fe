/*
 * Holds a chat, its user profile, a float fraction, a producer and two int fields, so that
 * invoke() can later call one of three ChatPartsKt avatar renderers. Every branch passes the same
 * eight arguments in the same order, with the composer cast to m_2 and the changed integer
 * unboxed.
 */
package com.dranevia.social.ui.chats;

import Q0.m_2;
import P5.a_2;
import P5.e_2;

import com.dranevia.social.data.Chat;
import com.dranevia.social.data.UserProfile;

public final class ChatComposable implements e_2 {
    public final Chat chat;
    public final float fraction;
    public final int mask;
    public final a_2 producer;
    public final UserProfile profile;
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final int flags;

    /**
     * Here mask comes before flags, and invoke() passes them on in that same order, so swapping
     * them at a call site changes what each renderer receives.
     */
    public ChatComposable(final Chat chat, final UserProfile userProfile, final float fraction, final a_2 producer, final int mask, final int flags, final int selector) {
        this.selector = selector;
        this.chat = chat;
        this.profile = userProfile;
        this.fraction = fraction;
        this.producer = producer;
        this.mask = mask;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0: return ChatPartsKt.renderChatAvatarDefault(this.chat, this.profile, this.fraction, this.producer, this.mask, this.flags, (m_2) composer, ((Integer) changed).intValue());
            case 1: return ChatPartsKt.renderChatAvatarAlt(this.chat, this.profile, this.fraction, this.producer, this.mask, this.flags, (m_2) composer, ((Integer) changed).intValue());
            default: return ChatPartsKt.renderChatAvatar(this.chat, this.profile, this.fraction, this.producer, this.mask, this.flags, (m_2) composer, ((Integer) changed).intValue());
        }
    }
}
