/*
 * Captures two values and, when invoked, passes them to one of eight static helpers chosen by
 * kind. The slots are untyped, so each case casts them to the types its helper takes. A kind
 * paired with the wrong values fails with ClassCastException when invoke runs, not at
 * construction.
 */
package com.dranevia.social.ui.home;

import runtime.MutableState;

import com.dranevia.social.data.CommentSort;
import com.dranevia.social.data.Stories;
import com.dranevia.social.data.TopWindow;
import com.dranevia.social.data.UserProfile;
import com.dranevia.social.data.Visibility;

import java.util.List;

import functions.Function0;
import functions.Function1;

import snapshots.CollapseState;

public final class SwitchedValueThunk implements Function0 {
    // selects which lambda body invoke() runs
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The kind sits between the two captured values in the parameter list.
     */
    public SwitchedValueThunk(Object first, int i, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CommentsKt$ThreadedComments$body$1.toggleCollapsed((CollapseState) this.first, (Row2) this.second);
            case 1:
                return CommentsKt$ThreadedComments$header$1.selectSort((CommentSort) this.first, (MutableState) this.second);
            case 2:
                // Case 2 reverses the usual argument order and passes second before first, so here
                // the List goes in first and the MutableState in second.
                return ComposerKt$ComposerScreen$3.setPollOptions((MutableState) this.second, (List) this.first);
            case 3:
                return ComposerKt$ComposerScreen$6.selectVisibility((Visibility) this.first, (MutableState) this.second);
            case 4:
                return TabsKt$HomeTab$1$1$3$1$1.selectWindow((TopWindow) this.first, (MutableState) this.second);
            case 5:
                return TabsKt$StoryRow$2$1$1.openStoryOrCreate((Stories.Ring) this.first, (List) this.second);
            case 6:
                return CommentsKt.pickMention((Function1) this.first, (UserProfile) this.second);
            default:
                return TabsKt.selectHomeFeed((HomeFeed) this.first, (MutableState) this.second);
        }
    }
}
