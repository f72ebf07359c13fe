/*
 * Holds one captured value and, when invoked, passes it to one of eleven static helpers chosen by
 * kind, each taking exactly that one argument. The value is stored as Object, so the cast in each
 * case is the only check that it suits the helper. A mismatch surfaces as ClassCastException when
 * the action runs.
 */
package com.dranevia.social.ui.home;

import runtime.DragState;

import com.dranevia.social.data.Comment;
import com.dranevia.social.data.Community;
import com.dranevia.social.data.MainTab;
import com.dranevia.social.data.Notif;
import com.dranevia.social.data.Post;

import java.util.List;

import functions.Function0;
import functions.Function1;

import snapshots.Action;

import app.callbacks2.Launcher;

public final class SwitchedDispatchThunk implements Function0 {
    // selects which lambda body invoke() runs
    public final int kind;
    public final Object value;

    public SwitchedDispatchThunk(int i, Object value) {
        this.kind = i;
        this.value = value;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // The field is read once into a local before the switch, so every case uses the same
        // reference.
        Object val = this.value;
        switch (this.kind) {
            case 0:
                return ComposerKt$ComposerScreen$3.addPost((Action) val);
            case 1:
                return ComposerKt$ComposerScreen$3.openPicker((Launcher) val);
            case 2:
                return ExploreKt$SearchField$3.clearQuery((Function1) val);
            case 3:
                return FeedKt$PostFeed$5$1.visibleRange((FeedState) val);
            case 4:
                return LibraryKt$MediaViewerScreen$1$2.onDragEnd((DragState) val);
            case 5:
                return PostDetailKt$PostDetailScreen$3$3$1$4.openComposer((Post) val);
            case 6:
                return CommentsKt.openAuthorProfile((Comment) val);
            case 7:
                return ExploreKt.openCommunity((Community) val);
            case 8:
                return LibraryKt.listSize((List) val);
            case 9:
                return NotificationsKt.openNotification((Notif) val);
            default:
                // Kind 10 and any other unmatched value are cast to MainTab and passed to
                // navigateToTab.
                return TabsKt.navigateToTab((MainTab) val);
        }
    }
}
