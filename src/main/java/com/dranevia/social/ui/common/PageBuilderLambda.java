/*
 * Puts eleven unrelated page functions behind one two-argument callback. Each instance stores a
 * subject, a callback value, a flag and an index. invoke() casts them to the types its kind needs,
 * adds the first argument as m_2 and the second unboxed to int, and calls the matching static
 * function. The two constructors differ only in argument order, so either can build any kind. What
 * matters is that subject and callback hold the types the chosen case casts them to; otherwise the
 * call fails with ClassCastException.
 */
package com.dranevia.social.ui.common;

import P5.a_2;
import P5.f_2;

import Q0.m_2;

import c1.q_2;

import com.dranevia.social.data.Post;
import com.dranevia.social.data.UserProfile;
import com.dranevia.social.ui.home.CommentsKt;
import com.dranevia.social.ui.profile.PoolModKt;
import com.dranevia.social.ui.profile.ProfileScreensKt;
import com.dranevia.social.ui.custom.AppIcons;
import com.dranevia.social.ui.custom.BackdropLook;
import com.dranevia.social.ui.custom.BackdropPhoto;
import com.dranevia.social.ui.custom.CustomPagesKt;
import com.dranevia.social.ui.appearance.U3HubKt;
import com.dranevia.social.ui.u3.chat.U3ChatPagesKt;
import com.dranevia.social.ui.u3social.U3BetaHubKt;
import com.dranevia.social.ui.u4.GlassFrame;
import com.dranevia.social.ui.u4.SeaGlassKt;

import j1.r_2;

public final class PageBuilderLambda implements P5.e_2 {
    // selects the call made by invoke()
    public final int kind;
    /**
     * Its type follows kind: Post for 0 and 1; String for 2, 6 and 9; UserProfile for 3;
     * AppIcons.Icon for 4; BackdropPhoto for 5; r_2 for 7; o1.f_2 for 8; GlassFrame for the
     * default.
     */
    public final Object subject;
    /**
     * Not always a callback: kind 1 reads a String, kind 5 a BackdropLook, kind 9 an o1.f_2, and
     * kinds 0 and 8 a q_2.
     */
    public final Object callback;
    public final boolean flag;
    public final int index;

    public PageBuilderLambda(Object subject, Object callback, boolean flag, int index, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.callback = callback;
        this.flag = flag;
        this.index = index;
    }

    /**
     * Same fields, with the flag before callback. The int after callback is the index and the last
     * int is the kind.
     */
    public PageBuilderLambda(Object subject, boolean flag, Object callback, int index, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.flag = flag;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return PostCardKt.renderRepostCard((Post) this.subject, (q_2) this.callback, this.flag, this.index, (m_2) first, ((Integer) second).intValue());
            case 1:
                return CommentsKt.ThreadedCommentsEntry((Post) this.subject, (String) this.callback, this.flag, this.index, (m_2) first, ((Integer) second).intValue());
            case 2:
                return PoolModKt.showAddByUsername((String) this.subject, this.flag, (f_2) this.callback, this.index, (m_2) first, ((Integer) second).intValue());
            case 3:
                return ProfileScreensKt.profileTopBar((UserProfile) this.subject, this.flag, (u0.y_2) this.callback, this.index, (m_2) first, ((Integer) second).intValue());
            case 4:
                return CustomPagesKt.iconTileUpdate((AppIcons.Icon) this.subject, this.flag, (a_2) this.callback, this.index, (m_2) first, ((Integer) second).intValue());
            case 5:
                return CustomPagesKt.previewUpdate((BackdropPhoto) this.subject, (BackdropLook) this.callback, this.flag, this.index, (m_2) first, ((Integer) second).intValue());
            case 6:
                return U3HubKt.fontChips((String) this.subject, this.flag, (P5.c_2) this.callback, this.index, (m_2) first, ((Integer) second).intValue());
            case 7:
                return U3ChatPagesKt.swatchContent((r_2) this.subject, this.flag, (a_2) this.callback, this.index, (m_2) first, ((Integer) second).intValue());
            case 8:
                return U3BetaHubKt.genericDemo((o1.f_2) this.subject, this.flag, (q_2) this.callback, this.index, (m_2) first, ((Integer) second).intValue());
            case 9:
                return U3BetaHubKt.betaDemo((String) this.subject, (o1.f_2) this.callback, this.flag, this.index, (m_2) first, ((Integer) second).intValue());
            default:
                return SeaGlassKt.glassPanel((GlassFrame) this.subject, this.flag, (f_2) this.callback, this.index, (m_2) first, ((Integer) second).intValue());
        }
    }
}
