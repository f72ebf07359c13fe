/*
 * Switches the auth screen's form by handing onModeChange to one of four helpers picked by kind: 0
 * switchToReset, 1 switchToSignIn, 2 switchToCreate, and any other value backToSignIn. Each button
 * gets its own instance with a fixed kind, so the target form is decided when the instance is
 * built.
 */
package com.dranevia.social.ui.auth;

import P5.Function0;

/** Shared lambda; kind selects which form the auth screen switches to. */
public final class AuthScreenActionFunction implements Function0 {
    public final int kind;
    public final P5.Function1 onModeChange;

    public AuthScreenActionFunction(P5.Function1 onModeChange, int kind) {
        this.kind = kind;
        this.onModeChange = onModeChange;
    }

    @Override // P5.Function0
    public final Object invoke() {
        int kind = this.kind;
        P5.Function1 onModeChange = this.onModeChange;
        switch (kind) {
            case 0:
                return AuthScreensKt.switchToReset(onModeChange);
            case 1:
                return AuthScreensKt.switchToSignIn(onModeChange);
            case 2:
                return AuthScreensKt.switchToCreate(onModeChange);
            default:
                return AuthScreensKt.backToSignIn(onModeChange);
        }
    }
}
