/*
 * Re-invokes a list content function with a captured String, List and index, plus the m_2 holder
 * and int flags from the call. The constructor used decides kind, so the argument order in the new
 * expression doubles as the selector.
 */
package com.dranevia.social.ui.create;

import Q0.m_2;

import com.dranevia.social.ui.shorts.ShortsScreensKt;

import java.util.List;

// Re-invokes a list content function with captured values; kind selects which.
public final class ListActionRouter implements P5.e_2 {
    public final int kind;
    public final String str;
    public final List list;
    public final int index;

    /**
     * String before List selects kind 1, the shorts list.
     */
    public ListActionRouter(String str,List list, int index) {
        this.kind=1;
        this.str  = str;
        this.list = list;
        this.index = index;
    }

    /**
     * List before String selects kind 0, the story viewer, so swapping the two arguments changes
     * which function is composed.
     */
    public ListActionRouter(List list,String str, int index) {
        this.kind=0;
        this.list = list;
        this.str = str;
        this.index = index;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        int kind = this.kind;
        m_2 holder = (m_2) value;
        // Null flags throw NullPointerException here, before any branch runs.
        int flagValue = (Integer) flags;
        switch (kind) {
            case 0:
                return StoryViewerKt.showStoryViewer(this.str, this.list, this.index, holder, flagValue);
            default:
                return ShortsScreensKt.recomposeShortsList(this.str, this.list, this.index, holder, flagValue);
        }
    }
}
