/*
 * Captures a user profile and, on invoke(), opens it through the Explore screen. Kind 0 uses the
 * general profile opener and any other kind uses the user-row opener.
 */
package com.dranevia.social.ui.home;

import com.dranevia.social.data.UserProfile;

public final class ProfileAction implements P5.a_2 {
    public final int kind;
    public final UserProfile profile;

    public ProfileAction(UserProfile userProfile, int i) {
        this.kind = i;
        this.profile = userProfile;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        UserProfile userProfile = this.profile;
        switch (i) {
            case 0:
                return ExploreKt.openProfile(userProfile);
            default:
                return ExploreKt.openUserRowProfile(userProfile);
        }
    }
}
