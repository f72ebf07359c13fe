/*
 * Binds a HapticProfile into a one-argument callback that applies it to an incoming U3Look. The
 * cast comes before branching, so every index rejects a non-U3Look. Index 0 uses withHapticProfile
 * and other indices use withHapticProfileFromSelect.
 */
package com.dranevia.social.ui.appearance;

import kotlin.jvm.functions.Function1;

public final class HapticProfileLookMapper implements Function1 {
    public final int index;
    public final HapticProfile profile;

    public HapticProfileLookMapper(HapticProfile hapticProfile, int index) {
        this.index = index;
        this.profile = hapticProfile;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        HapticProfile hapticProfile = this.profile;
        U3Look u3Look = (U3Look) obj;
        switch (index) {
            case 0:
                return U3HubKt$U3MotionPage$1$2.withHapticProfile(hapticProfile, u3Look);
            default:
                return U3HubKt$U3MotionPage$1$2.withHapticProfileFromSelect(hapticProfile, u3Look);
        }
    }
}
