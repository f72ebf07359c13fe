/*
 * Opens one of three views for the UserProfile captured at construction, chosen by id. Id 0 calls
 * showProfile, 1 calls openAdminUser, and any other id calls verificationQueueCard.
 */
package com.dranevia.social.ui.owner;

import com.dranevia.social.data.UserProfile;

import kotlin.jvm.functions.Function0;

public final class UserProfileSupplier implements Function0 {
    public final int id;
    public final UserProfile profile;

    public UserProfileSupplier(UserProfile userProfile, int i) {
        this.id = i;
        this.profile = userProfile;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return AdminUserKt$AdminUserScreen$2.showProfile(this.profile);
            case 1:
                return OwnerScreensKt$DevAccess$2.openAdminUser(this.profile);
            // Id 2 and every unlisted id, including negatives, reach this branch.
            default:
                return OwnerScreensKt.verificationQueueCard(this.profile);
        }
    }
}
