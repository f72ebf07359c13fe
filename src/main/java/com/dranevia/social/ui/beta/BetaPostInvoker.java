/*
 * Two-argument callback around a single subject whose type depends on kind: a Post for the reader
 * buttons (kinds 0 and 1), and a P5.a_2 for the speed sheet otherwise.
 */
package com.dranevia.social.ui.beta;

import Q0.m_2;

import com.dranevia.social.data.Post;

public final class BetaPostInvoker implements P5.e_2 {
    public final int index;
    public final int kind;
    /**
     * Typed as Object so one class can serve both subject types; the cast in invoke fails if kind
     * and subject disagree.
     */
    public final Object subject;

    public BetaPostInvoker(int index, int kind, Object subject) {
        this.kind = kind;
        this.subject = subject;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
        case 0:  return BetaUiKt.recomposeReaderButtonCopy((Post)subject, index, (m_2)p1, (Integer)p2);
        case 1:  return BetaUiKt.recomposeReaderButton((Post)subject, index, (m_2)p1, (Integer)p2);
        default: return BetaUiKt.recomposeSpeedSheet((P5.a_2)subject, index, (m_2)p1, (Integer)p2);
        }
    }
}
