/*
 * Captures a label, an enabled flag and an int flags value for four composable tab or screen
 * lambdas, each called with a Composer and a boxed int. invoke() passes label, enabled, flags, the
 * composer and the unboxed int to the target that kind selects.
 */
package com.dranevia.social.ui.profile;

import androidx.compose.runtime.Composer;

import com.dranevia.social.ui.engage.U2SocialAskKt;
import com.dranevia.social.ui.engage.U2SocialBulletinsKt;

import kotlin.jvm.functions.Function2;

public final class ToggleContentAction implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final String label;
    public final boolean enabled;
    public final int flags;

    /**
     * Parameters run flags, kind, label, enabled, which is not the order the fields are forwarded
     * in, so callers must follow this signature exactly.
     */
    public ToggleContentAction(int flags, int kind, String label, boolean enabled) {
        this.kind = kind;
        this.label = label;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        String label = this.label;
        Composer composer = (Composer) obj;
        // Unboxing happens before the switch, so a null or non-Integer second argument fails for
        // every kind.
        int intValue = ((Integer) obj2).intValue();
        // Kind 0 renders profileStats, 1 followListScreen, 2 recomposeAskTab, and every other
        // value showBulletinsTab.
        switch (kind) {
            case 0: {
                boolean enabled = this.enabled;
                int flags = this.flags;
                return ProfileScreensKt.profileStats(label, enabled, flags, composer, intValue);
            }
            case 1: {
                boolean enabled = this.enabled;
                int flags = this.flags;
                return ProfileScreensKt.followListScreen(label, enabled, flags, composer, intValue);
            }
            case 2: {
                boolean enabled = this.enabled;
                int flags = this.flags;
                return U2SocialAskKt.recomposeAskTab(label, enabled, flags, composer, intValue);
            }
            default: {
                boolean enabled = this.enabled;
                int flags = this.flags;
                return U2SocialBulletinsKt.showBulletinsTab(label, enabled, flags, composer, intValue);
            }
        }
    }
}
