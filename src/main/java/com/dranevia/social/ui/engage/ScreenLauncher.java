/*
 * Holds one Q0.Y_2 value and offers five no-argument actions on it, chosen by kind: 0 calls
 * bumpNonce, 1 dismissPanel, 2 advanceStep, 3 bumpLoadKey, and any other kind incrementReloadKey.
 */
package com.dranevia.social.ui.engage;

import kotlin.jvm.functions.Function0;

public final class ScreenLauncher implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int kind;

    public final Q0.Y_2 counterState;

    /**
     * Takes kind as its first parameter, before the value; every branch receives the same
     * counterState.
     */
    public ScreenLauncher(int kind, Q0.Y_2 counterState) {
        this.kind = kind;
        this.counterState = counterState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$EngageOwnerKt$9.bumpNonce(this.counterState);
            case 1:
                return U2SiteKt$AnnouncementsPanel$7$2.dismissPanel(this.counterState);
            case 2:
                return U2SiteKt$PickDateTime$1.advanceStep(this.counterState);
            case 3:
                return U2DevUiKt.bumpLoadKey(this.counterState);
            default:
                return U2SiteKt.incrementReloadKey(this.counterState);
        }
    }
}
