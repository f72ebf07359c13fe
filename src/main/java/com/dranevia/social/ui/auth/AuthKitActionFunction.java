/*
 * Runs one no-argument action against a single captured b0_2, chosen by kind: 0 toggleVisibility,
 * 1 onFormAction, 2 onScreenAction, 3 onStepAction, and any other value onDismissAction. The
 * password field, sign-up form, auth screen and onboarding code share this one class and differ
 * only in the kind they pass.
 */
package com.dranevia.social.ui.auth;

import P5.Function0;

import Q0.b0_2;

/** Shared lambda over one state holder; kind selects which action runs. */
public final class AuthKitActionFunction implements Function0 {
    public final int kind;
    public final b0_2 state;

    public AuthKitActionFunction(int kind, b0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override // P5.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AuthKitKt$PasswordField$2$4.toggleVisibility(this.state);
            case 1:
                return OnboardingKt$SignUpFlow$2$4.onFormAction(this.state);
            case 2:
                return AuthScreensKt.onScreenAction(this.state);
            case 3:
                return OnboardingKt.onStepAction(this.state);
            default:
                return OnboardingKt.onDismissAction(this.state);
        }
    }
}
