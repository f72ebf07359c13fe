/*
 * Captures a navigator, a title and one Q0.b0_2 value for a no-argument click callback. Kind 0
 * calls onRequestedClick and any other value calls onUnblockClick. Both receive the three values
 * in the order they reached the constructor.
 */
package com.dranevia.social.ui.profile;

import kotlin.jvm.functions.Function0;

public final class NavigatorStateAction implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final a6.v_2 navigator;
    public final String title;
    public final Q0.b0_2 state;

    public NavigatorStateAction(a6.v_2 navigator, String title, Q0.b0_2 state, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.title = title;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PoolsKt$CommunityScreen$7$3$1$1$1.onRequestedClick(this.navigator, this.title, this.state);
            default:
                return ProfileScreensKt$ProfileContent$9$2$2.onUnblockClick(this.navigator, this.title, this.state);
        }
    }
}
