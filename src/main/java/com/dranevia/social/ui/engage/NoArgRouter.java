/*
 * Parameterless callback whose only state is the variant. Each case calls one static function that
 * either opens a destination or returns a value built by that function. Nothing is captured, so
 * one instance per variant can be shared freely.
 */
package com.dranevia.social.ui.engage;

import kotlin.jvm.functions.Function0;

public final class NoArgRouter implements Function0 {
    /**
     * Values 0 to 28 each have their own case, and 29 or any other value opens a new bulletin.
     */
    public final int variant;

    public NoArgRouter(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The return value of the chosen function reaches the caller unchanged, whether it is a
        // route result or a newly built value.
        switch (this.variant) {
            case 0:
                return U2VideoListsKt$TuneScreen$2.openVideoSearch();
            case 1:
                return U2VideoNewKt$NewDeepDiveScreen$1.onEditorClicked();
            case 2:
                return EngageOwnerKt.openUpdates();
            case 3:
                return EngageOwnerKt.openPicks();
            case 4:
                return EngageOwnerKt.openBackup();
            case 5:
                return EngageOwnerKt.openAdjust();
            case 6:
                return EngageOwnerKt.openAlts();
            case 7:
                return EngageOwnerKt.openPings();
            case 8:
                return EngageOwnerKt.openLog();
            case 9:
                return EngageUiKt.createEngageDefault();
            case 10:
                return U2CustomKt.openCustomizeHub();
            case 11:
                return U2DevAppKt.openDeveloperScreen();
            case 12:
                return U2DevKt.openToolsApp();
            case 13:
                return U2DevKt.openReviewApp();
            case 14:
                return U2DevKt.openLiveApp();
            case 15:
                return U2DevKt.openShipyardApp();
            case 16:
                return U2DevKt.openSwitchesApp();
            case 17:
                return U2DevKt.openSpyglassApp();
            case 18:
                return U2DevKt.openBugsApp();
            case 19:
                return U2DevKt.openSoundingsApp();
            case 20:
                return U2DevKt.openWheelhouseApp();
            case 21:
                return U2SiteKt.openModerationRoute();
            case 22:
                // Cases 22 to 26 call U2SiteKt functions named as builders or no-ops, unlike the
                // open-style cases around them, so callers of these variants may rely on the
                // returned value.
                return U2SiteKt.newFalseState();
            case 23:
                return U2SiteKt.newEmptyTextState();
            case 24:
                return U2SiteKt.doNothing();
            case 25:
                return U2SiteKt.newDurationState();
            case 26:
                return U2SiteKt.defaultBoardState();
            case 27:
                return U2SocialAskKt.openAskInbox();
            case 28:
                return U2SocialAskKt.openSocialSettings();
            // Covers variant 29 and any value not listed above.
            default:
                return U2SocialBulletinsKt.openNewBulletin();
        }
    }
}
