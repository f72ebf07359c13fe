/*
 * Gives one no-argument callback class to fourteen different handlers from the shorts screens,
 * each of which receives the same single captured state object. The int stored at construction
 * picks the handler every time invoke runs. A given instance therefore always calls the same
 * target and returns that target's result unchanged.
 */
package com.dranevia.social.ui.shorts;

import Q0.b0_2;

import kotlin.jvm.functions.Function0;

public final class ShortsScreenLambda implements Function0 {
    /**
     * Handler selector, fixed at construction: 0 to 12 each have their own case, and 13 or any
     * value outside 0 to 12, including negatives, falls to onBackClicked.
     */
    public final int $r8$classId;
    /**
     * Captured state, passed unchanged to whichever handler the selector picks; the same object is
     * passed on every call.
     */
    public final b0_2 f$0;

    public ShortsScreenLambda(int i, b0_2 mutableState) {
        this.$r8$classId = i;
        this.f$0 = mutableState;
    }

    @Override // Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        b0_2 mutableState = this.f$0;
        switch (i) {
            case 0:
                return ShortsScreensKt$ShortPage$12.dismissDelete$lambda$0(mutableState);
            case 1:
                return ShortsScreensKt$ShortsPager$9$2.togglePlaying$lambda$0(mutableState);
            case 2:
                return ShortsScreensKt$ShortsPager$9$4.dismissBreak$lambda$0(mutableState);
            case 3:
                return ShortsScreensKt.onMuteToggled$lambda$0(mutableState);
            case 4:
                return ShortsScreensKt.onLikeClicked$lambda$0(mutableState);
            case 5:
                return ShortsScreensKt.resetPlayback$lambda$0(mutableState);
            case 6:
                return ShortsScreensKt.onShortLeave$lambda$0(mutableState);
            case 7:
                return ShortsScreensKt.onShortPageSwipe$lambda$0(mutableState);
            case 8:
                return ShortsScreensKt.onShortEnter$lambda$0(mutableState);
            case 9:
                return ShortsScreensKt.onFollowClicked$lambda$0(mutableState);
            case 10:
                return ShortsScreensKt.onScrollIdle$lambda$0(mutableState);
            case 11:
                return ShortsScreensKt.onShortPageTap$lambda$0(mutableState);
            case 12:
                return ShortsScreensKt.onCommentClicked$lambda$0(mutableState);
            default:
                return ShortsScreensKt.onBackClicked$lambda$0(mutableState);
        }
    }
}
