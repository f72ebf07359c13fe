/*
 * Captures a Context, a U3Look and a HapticProfile so a haptic preview can run as a no-argument
 * callback. Index 0 calls previewHapticFromTap and any other index calls previewHapticFromSelect.
 * Both get the three captured values in the same order.
 */
package com.dranevia.social.ui.appearance;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class HapticProfileSupplier implements Function0 {
    public final Context context;
    public final HapticProfile profile;
    public final U3Look look;
    public final int index;

    public HapticProfileSupplier(Context context, U3Look u3Look, HapticProfile hapticProfile, int index) {
        this.index = index;
        this.context = context;
        this.look = u3Look;
        this.profile = hapticProfile;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return U3HubKt$U3MotionPage$1$2.previewHapticFromTap(this.context, this.look, this.profile);
            default:
                return U3HubKt$U3MotionPage$1$2.previewHapticFromSelect(this.context, this.look, this.profile);
        }
    }
}
