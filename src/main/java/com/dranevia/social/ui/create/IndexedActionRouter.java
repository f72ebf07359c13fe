/*
 * Implements a two-argument invoke that casts its first argument to m_2 and unboxes its second to
 * int. Both are forwarded, after two captured ints and one captured object, to the content
 * function picked by kind. The type of third must match kind: a P5.c_2 for 0, a List for 1, a
 * String for 2, and an int array otherwise.
 */
package com.dranevia.social.ui.create;

import Q0.m_2;

import com.dranevia.social.ui.home.LibraryKt;
import com.dranevia.social.ui.profile.ProfileScreensKt;
import com.dranevia.social.ui.u3social.effect.RippleEffectKt;

import java.util.List;

// Re-invokes a content function with two captured ints and one captured value; kind selects which.
public final class IndexedActionRouter implements P5.e_2 {
    public final int kind;
    public final int first;
    public final Object third;
    public final int second;

    /**
     * Fixes kind at 0, so third must be a P5.c_2 for renderColorRow.
     */
    public IndexedActionRouter(int first, int second, P5.c_2 third) {
        kind = 0;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * General form with third first and kind last, so new IndexedActionRouter(list, 2, 5, 1)
     * routes to recomposeLibraryList with first 2 and second 5.
     */
    public IndexedActionRouter(Object third, int first, int second, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        int kind = this.kind;
        m_2 holder = (m_2) value;
        // A null flags argument throws NullPointerException on unboxing, before any handler runs.
        int flagValue = (Integer) flags;
        switch (kind) {
            case 0:
                // For kind 0 the captured callback sits between the two ints, whereas the other
                // kinds pass the object before both ints.
                return EditorKt.renderColorRow(this.first, (P5.c_2) this.third, this.second, holder, flagValue);
            case 1:
                return LibraryKt.recomposeLibraryList((List) this.third, this.first, this.second, holder, flagValue);
            case 2:
                return ProfileScreensKt.recomposeProfileText((String) this.third, this.first, this.second, holder, flagValue);
            default:
                return RippleEffectKt.recomposeRippleArray((int[]) this.third, this.first, this.second, holder, flagValue);
        }
    }
}
