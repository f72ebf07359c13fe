/*
 * A two-argument content function for post-based report cards. invoke casts the first argument to
 * m_2 and unboxes the second as an int. It then passes both, with the captured fields, to
 * TideReportKt.postCardContent, shortCardContent or actionCardContent. The post field holds a Post
 * for kinds 0 and 1 but an a_2 action for kind 2, and only the second constructor sets kind 2.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.a_2;

import P5.e_2;

import Q0.m_2;

import com.dranevia.social.data.Post;

import t0.z_2;

public final class PostTideLambda implements e_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;
    public final z_2 state;
    public final Object post;
    public final String label;
    public final boolean highlighted;
    public final boolean compact;
    public final int index;

    /**
     * kind must be 0 or 1 here. Any other value reaches the default branch, whose cast of this
     * Post to a_2 throws ClassCastException.
     */
    public PostTideLambda(z_2 state, Post post, String label, boolean highlighted, boolean compact, int index, int kind) {
        this.kind = kind;
        this.state = state;
        this.post = post;
        this.label = label;
        this.highlighted = highlighted;
        this.compact = compact;
        this.index = index;
    }

    /**
     * Fixes kind at 2 and stores the a_2 in post, so the default branch always gets the type it
     * casts to.
     */
    public PostTideLambda(z_2 state, String label, boolean highlighted, boolean compact, a_2 function0, int index) {
        this.kind = 2;
        this.state = state;
        this.label = label;
        this.highlighted = highlighted;
        this.compact = compact;
        this.post = function0;
        this.index = index;
    }

    @Override
    public final Object invoke(Object anyObj, Object obj2) {
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) anyObj;
                int intValue = ((Integer) obj2).intValue();
                return TideReportKt.postCardContent(this.state, (Post) this.post, this.label, this.highlighted, this.compact, this.index, composer, intValue);
            case 1:
                m_2 composer2 = (m_2) anyObj;
                int intValue2 = ((Integer) obj2).intValue();
                return TideReportKt.shortCardContent(this.state, (Post) this.post, this.label, this.highlighted, this.compact, this.index, composer2, intValue2);
            default:
                m_2 composer3 = (m_2) anyObj;
                int intValue3 = ((Integer) obj2).intValue();
                // The action is passed after compact, whereas the Post in the other two branches
                // follows state directly.
                return TideReportKt.actionCardContent(this.state, this.label, this.highlighted, this.compact, (a_2) this.post, this.index, composer3, intValue3);
        }
    }
}
