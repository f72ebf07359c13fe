/*
 * Combines seven parameterless owner-screen actions that each need exactly two captured values.
 * The index picks the target and decides how first and second are cast.
 */
package com.dranevia.social.ui.owner;

import runtime.MutableState;

import functions.Function0;
import functions.Function1;

import actions.Action;

import com.dranevia.social.data.OwnerData;
import com.dranevia.social.data.Post;
import com.dranevia.social.data.UserProfile;

public final class OwnerActionSwitch implements Function0 {
    public final int index;
    public final Object second;
    public final Object first;

    /**
     * The index is the middle argument, between the value stored in first and the one stored in
     * second. For example, new OwnerActionSwitch(profile, 1, state) calls toggleDev(state,
     * profile), since case 1 passes second before first.
     */
    public OwnerActionSwitch(Object obj, int i, Object obj2) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return OwnerBetaKt$BetaAdminSection$6$3.selectFeature((OwnerData.BetaFeatureAdmin) this.first, (MutableState) this.second);
            case 1:
                return OwnerBetaKt$GiveSheet$1$1$2$2.toggleDev((MutableState) this.second, (UserProfile) this.first);
            case 2:
                return OwnerScreensKt$ContentAdmin$1$2$1$3.confirmRemove((Post) this.first, (MutableState) this.second);
            case 3:
                return OwnerScreensKt$ModerationQueue$5$1$7.openPostDetailFrom((String) this.first, (OwnerData.Report) this.second);
            case 4:
                return OwnerScreensKt$OwnerConsoleScreen$2.openSection((Sec) this.first, (MutableState) this.second);
            case 5:
                return U6SpamKt$ClusterCard$1.toggleSelected((Action) this.first, (String) this.second);
            // Any index outside 0 to 5 lands here and expects first to be a Function1 and second a
            // UserProfile.
            default:
                return OwnerScreensKt.userSearchResult((Function1) this.first, (UserProfile) this.second);
        }
    }
}
