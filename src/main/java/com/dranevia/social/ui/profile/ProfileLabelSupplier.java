/*
 * Lazily derives one piece of header content from a captured UserProfile. Kind 0 gives
 * profileName, 1 profileHeader2, 2 profileHeaderUser and any other value profileHeader. The
 * profile is read once into a local and passed unchanged.
 */
package com.dranevia.social.ui.profile;

import com.dranevia.social.data.UserProfile;

import kotlin.jvm.functions.Function0;

public final class ProfileLabelSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final UserProfile profile;

    public ProfileLabelSupplier(UserProfile profile, int kind) {
        this.kind = kind;
        this.profile = profile;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        UserProfile profile = this.profile;
        switch (kind) {
            case 0:
                return ProfileScreensKt.profileName(profile);
            case 1:
                return ProfileScreensKt.profileHeader2(profile);
            case 2:
                return ProfileScreensKt.profileHeaderUser(profile);
            default:
                return ProfileScreensKt.profileHeader(profile);
        }
    }
}
