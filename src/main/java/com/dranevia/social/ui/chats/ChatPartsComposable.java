/*
 * Captures a title, an a_2 producer, an e_2 content and a mask, then on invoke() passes them, with
 * the composer and changed integer, to one of two report-dialog helpers. The content field has the
 * same two-argument type this class implements, so one instance can be stored inside another.
 */
package com.dranevia.social.ui.chats;

import Q0.m_2;
import P5.a_2;
import P5.e_2;

import com.dranevia.social.ui.profile.ProfileScreensKt;

public final class ChatPartsComposable implements e_2 {
    public final e_2 content;
    public final int mask;
    public final a_2 producer;
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final String title;

    public ChatPartsComposable(final String title, final a_2 producer, final e_2 content, final int mask, final int selector) {
        this.selector = selector;
        this.title = title;
        this.producer = producer;
        this.content = content;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int selector = this.selector;
        a_2 producer = this.producer;
        e_2 content = this.content;
        int mask = this.mask;
        switch (selector) {
            case 0:
                return ChatPartsKt.renderReportDialog(this.title, producer, content, mask, (m_2) composer, ((Integer) changed).intValue());
            // Selector 0 uses the ChatPartsKt version; every other value uses the ProfileScreensKt
            // one.
            default:
                return ProfileScreensKt.reportDialog(this.title, producer, content, mask, (m_2) composer, ((Integer) changed).intValue());
        }
    }
}
