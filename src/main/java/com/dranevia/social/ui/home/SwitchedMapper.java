/*
 * Maps a single value to a result by forwarding it to one of nineteen static helpers, chosen by
 * the integer kind fixed at construction. One instance stands in for one Function1 callback: the
 * caller builds it with a kind and hands it to code that expects a Function1. Each invoke() casts
 * its argument to the type that helper takes. No state beyond kind is held, so an instance can be
 * reused across calls.
 */
package com.dranevia.social.ui.home;

import com.dranevia.social.data.Community;
import com.dranevia.social.data.MainTab;
import com.dranevia.social.data.Post;
import com.dranevia.social.data.Stories;
import com.dranevia.social.data.UserProfile;

import collections.KeyValuePair;

import text.TextValue;

import functions.Function1;

import lazy.LazyScope;

public final class SwitchedMapper implements Function1 {
    // selects which lambda body invoke() runs
    public final int kind;

    public SwitchedMapper(int i) {
        this.kind = i;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // Any kind not matched by cases 0 to 17, negatives included, falls through to the default
        // storyRingAuthorId branch. For example, kind 25 treats its argument as a Stories.Ring.
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if obj is not the type the chosen case
                // expects, so the kind must agree with the values it will be called on.
                return CommentsKt.rowKey((Row2) obj);
            case 1:
                return ExploreKt$ExploreScreen$1.postKey((Post) obj);
            case 2:
                return ExploreKt$ExploreScreen$1.communityKey((Community) obj);
            case 3:
                return ExploreKt$ExploreScreen$1$1$1$4.peopleKey((UserProfile) obj);
            case 4:
                return ExploreKt$SearchScreen$3.userKey((UserProfile) obj);
            case 5:
                return ExploreKt$SearchScreen$3.communityKey((Community) obj);
            case 6:
                return ExploreKt$SearchScreen$3.postKey((Post) obj);
            case 7:
                return FeedKt$PostFeed$8$1.postKey((Post) obj);
            case 8:
                return LibraryKt$LibraryScreen$2.setHistoryPaused((Boolean) obj);
            case 9:
                return NotificationsKt.groupKey((Group) obj);
            case 10:
                return PostDetailKt$PostDetailScreen$3.parentKey((Post) obj);
            case 11:
                return PostDetailKt$PostDetailScreen$3.replyKey((Post) obj);
            case 12:
                return TabsKt$TabsScreen$1$1.onTabSelected((MainTab) obj);
            case 13:
                return ComposerKt.annotatedText((TextValue) obj);
            case 14:
                return FeedKt.ignoreLazyScope((LazyScope) obj);
            case 15:
                return LibraryKt.postItemKey((Post) obj);
            case 16:
                return LibraryKt.postListKey((Post) obj);
            case 17:
                return NotificationsKt.requestKey((KeyValuePair) obj);
            default:
                return TabsKt.storyRingAuthorId((Stories.Ring) obj);
        }
    }
}
