/*
 * Wraps a RippleSettings transformation for one profile. invoke() casts its argument to
 * RippleSettings and returns withMutedUser(enabled, profile, settings). enabled is second in the
 * constructor but first in the call.
 */
package com.dranevia.social.ui.profile;

import com.dranevia.social.data.RippleSettings;
import com.dranevia.social.data.UserProfile;

import kotlin.jvm.functions.Function1;

public final class SettingsFollowAction implements Function1 {
    public final boolean enabled;
    public final UserProfile profile;

    public SettingsFollowAction(UserProfile profile, boolean enabled) {
        this.enabled = enabled;
        this.profile = profile;
    }

    @Override
    public final Object invoke(Object obj) {
        return ProfileScreensKt$OtherButtons$2$3$3.withMutedUser(this.enabled, this.profile, (RippleSettings) obj);
    }
}
