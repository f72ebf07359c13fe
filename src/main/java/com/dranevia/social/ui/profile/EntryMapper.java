/*
 * Supplies single-argument mappers over posts, user profiles and profile entries, such as keys,
 * labels and reasons. The kind given at construction chooses the mapper, and no other state is
 * captured.
 */
package com.dranevia.social.ui.profile;

import com.dranevia.social.data.Post;
import com.dranevia.social.data.ProfileData;
import com.dranevia.social.data.UserProfile;

import kotlin.jvm.functions.Function1;

public final class EntryMapper implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;

    public EntryMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument's runtime type must match kind. Kinds 0 and 5 expect a Post, 1 a
        // UserProfile, and 2, 3, 4 and any other value a ProfileData.Entry. A mismatch throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return PoolsKt$CommunityScreen$7$3.postKey((Post) obj);
            case 1:
                return ProfileScreensKt$FollowListScreen$3.followEntry((UserProfile) obj);
            case 2:
                return PoolModKt.getRequestAgeLabel((ProfileData.Entry) obj);
            case 3:
                return PoolModKt.getBanReason((ProfileData.Entry) obj);
            case 4:
                return PoolModKt.getEntryUid((ProfileData.Entry) obj);
            case 5:
                return PoolModKt.queuePostId((Post) obj);
            default:
                return PoolModKt.getPeopleKey((ProfileData.Entry) obj);
        }
    }
}
