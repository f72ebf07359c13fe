/*
 * Uses five untyped Object slots plus an int mask to hold the arguments of seven different dialog
 * and banner helpers. invoke() casts each slot back to the type its selected helper takes, then
 * adds the composer and the unboxed changed integer. Four constructors set selector themselves (0,
 * 2, 3 and 4), while the seven-argument one takes it from the caller and fills the slots in the
 * layout that cases 1, 5 and 6 read; there, extra is a String, a List or a Map. Which value goes
 * in which slot therefore changes from one constructor to the next, and each constructor must stay
 * in step with its case in invoke().
 */
package com.dranevia.social.ui.chats;

import Q0.m_2;
import P5.a_2;
import P5.c_2;
import P5.e_2;

import android.content.Context;

import com.dranevia.social.data.Chat;
import com.dranevia.social.ui.settings.KitKt;
import com.dranevia.social.ui.engage.DiscPost;
import com.dranevia.social.ui.engage.U2SiteKt;
import com.dranevia.social.ui.u3social.live.LiveUiKt;
import com.dranevia.social.ui.u4fixes.report.ModQueueKt;

import java.util.List;
import java.util.Map;

public final class ChatScreenComposable implements e_2 {
    // Argument slots shared by the constructors; what each holds depends on selector.
    public final Object content;
    public final int mask;
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final Object transformer;
    public final Object action;
    public final Object extra;
    public final Object handler;

    /**
     * Selector 4 layout: the post goes in content, the a6.v_2 scope in transformer and the Context
     * in extra, matching the casts in case 4.
     */
    public ChatScreenComposable(final DiscPost discPost, final a6.v_2 scope, final Context context, final a_2 action, final c_2 handler, final int mask) {
        this.selector = 4;
        this.content = discPost;
        this.transformer = scope;
        this.extra = context;
        this.action = action;
        this.handler = handler;
        this.mask = mask;
    }

    /**
     * Selector 0 layout: the chat goes in content, the label in transformer, and the three a_2
     * values in action, extra and handler.
     */
    public ChatScreenComposable(final Chat chat, final String label, final a_2 action, final a_2 extra, final a_2 handler, final int mask) {
        this.selector = 0;
        this.content = chat;
        this.transformer = label;
        this.action = action;
        this.extra = extra;
        this.handler = handler;
        this.mask = mask;
    }

    /**
     * Selector 2 layout: the detail String goes in handler and the second a_2 in extra, the
     * reverse of how selector 0 uses those slots, so case 2 reads handler as a String.
     */
    public ChatScreenComposable(final String label, final String text, final String detail, final a_2 action, final a_2 extra, final int mask) {
        this.selector = 2;
        this.transformer = label;
        this.content = text;
        this.handler = detail;
        this.action = action;
        this.extra = extra;
        this.mask = mask;
    }

    /**
     * This constructor takes the caller's selector as given; passing 1 with a List as extra would
     * fail the String cast in case 1.
     */
    public ChatScreenComposable(final String label, final String text, final Object extra, final a_2 action, final c_2 handler, final int mask, final int selector) {
        this.selector = selector;
        this.transformer = label;
        this.content = text;
        this.extra = extra;
        this.action = action;
        this.handler = handler;
        this.mask = mask;
    }

    /**
     * Selector 3 layout: the List goes in action and the detail String goes in extra.
     */
    public ChatScreenComposable(final String label, final String text, final List items, final String detail, final c_2 handler, final int mask) {
        this.selector = 3;
        this.transformer = label;
        this.content = text;
        this.action = items;
        this.extra = detail;
        this.handler = handler;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0: return ChatScreenKt.requestBannerView((Chat) this.content, (String) this.transformer, (a_2) this.action, (a_2) this.extra, (a_2) this.handler, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 1: return KitKt.invokePasswordPromptDialog((String) this.transformer, (String) this.content, (String) this.extra, (a_2) this.action, (c_2) this.handler, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 2: return KitKt.invokeConfirmDialog((String) this.transformer, (String) this.content, (String) this.handler, (a_2) this.action, (a_2) this.extra, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 3: return KitKt.invokeWordListEditor((String) this.transformer, (String) this.content, (List) this.action, (String) this.extra, (c_2) this.handler, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 4: return U2SiteKt.rerenderModPost((DiscPost) this.content, (a6.v_2) this.transformer, (Context) this.extra, (a_2) this.action, (c_2) this.handler, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 5: return LiveUiKt.recomposeLiveOptionsDialog((String) this.transformer, (String) this.content, (List) this.extra, (a_2) this.action, (c_2) this.handler, this.mask, (m_2) composer, ((Integer) changed).intValue());
            default: return ModQueueKt.recomposeModQueueOptionsDialog((String) this.transformer, (String) this.content, (Map) this.extra, (a_2) this.action, (c_2) this.handler, this.mask, (m_2) composer, ((Integer) changed).intValue());
        }
    }
}
