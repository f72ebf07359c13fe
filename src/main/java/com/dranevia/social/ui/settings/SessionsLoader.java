/*
 * No-argument action over a captured f6.c_2 scope and b0_2 state. Variant 0 dismisses and launches
 * the pending session action, and any other value launches sign-out of this device.
 */
package com.dranevia.social.ui.settings;

import Q0.b0_2;

public final class SessionsLoader implements P5.a_2 {
    public final int variant;
    public final f6.c_2 scope;
    public final b0_2 state;

    public SessionsLoader(f6.c_2 scope, b0_2 state, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SectionsKt.dismissAndLaunchSessionAction(this.scope, this.state);
            default:
                return SessionsKt.launchSignOutThisDevice(this.scope, this.state);
        }
    }
}
