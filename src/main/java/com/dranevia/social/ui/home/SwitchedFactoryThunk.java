/*
 * Holds only an integer kind and, when invoked, returns the result of one of twenty static
 * no-argument calls. Nothing else is captured, so two instances with the same kind behave
 * identically. That lets one class stand in for many parameterless callbacks.
 */
package com.dranevia.social.ui.home;

import functions.Function0;

public final class SwitchedFactoryThunk implements Function0 {
    // selects which lambda body invoke() runs
    public final int kind;

    /**
     * The kind is not range-checked here.
     */
    public SwitchedFactoryThunk(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 18 each have a case. Kind 19 and every value outside 0 to 18 return
        // TabsKt.defaultPoolWindowState(), so kind -1 and kind 40 give the same result as kind 19.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$ExploreKt$3.openCreateCommunity();
            case 1:
                return ComposableSingletons$ExploreKt$13.openSearch();
            case 2:
                return ComposableSingletons$TabsKt$2.onClick();
            case 3:
                return ComposableSingletons$TabsKt$3.onClick();
            case 4:
                return ComposableSingletons$TabsKt$4.onClick();
            case 5:
                return TabsKt$StoryRow$2$1$1.openCreateStory();
            case 6:
                return ExploreKt.createTagSortState();
            case 7:
                return ExploreKt.createIntState();
            case 8:
                return FeedKt.noOpAction();
            case 9:
                return FeedState.doNothing();
            case 10:
                return LibraryKt.popNavigation();
            case 11:
                return NotificationsKt.rememberTabState();
            case 12:
                return TabsKt.openCreate();
            case 13:
                return TabsKt.openUploads();
            case 14:
                return TabsKt.openGames();
            case 15:
                return TabsKt.openExplore();
            case 16:
                return TabsKt.openNotifications();
            case 17:
                return TabsKt.defaultHomeFeedState();
            case 18:
                return TabsKt.defaultSortState();
            default:
                return TabsKt.defaultPoolWindowState();
        }
    }
}
