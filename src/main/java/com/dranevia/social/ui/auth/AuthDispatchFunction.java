/*
 * Calls one of nineteen argument-free functions chosen by kind, so many callbacks and
 * initial-value factories in the auth and onboarding screens can share this class. Kinds 0 to 17
 * map to named cases, and the constructor does not check the range.
 */
package com.dranevia.social.ui.auth;

import P5.Function0;

/** Shared capture-free lambda; kind selects which function it calls. */
public final class AuthDispatchFunction implements Function0 {
    public final int kind;

    public AuthDispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override // P5.Function0
    public final Object invoke() {
        // The kind number is the only link between a caller and its function, so renumbering any
        // case here would silently redirect every caller built with that number.
        switch (this.kind) {
            case 0:
                return OnboardingKt$PostOnboardingOverlay$3.setStageAction();
            case 1:
                return OnboardingKt$PostOnboardingOverlay$3.doneAction();
            case 2:
                return AuthKitKt.fieldNoOp();
            case 3:
                return AuthKitKt.passwordNoOp();
            case 4:
                return AuthKitKt.passwordVisibilityState();
            case 5:
                return AuthScreensKt.newModeState();
            case 6:
                return AuthScreensKt.newNullPairState();
            case 7:
                return AuthScreensKt.openPrivacyLegal();
            case 8:
                return AuthScreensKt.openTermsLegal();
            case 9:
                return AuthScreensKt.newUsernameState();
            case 10:
                return AuthScreensKt.newPasswordState();
            case 11:
                return AuthScreensKt.newRecoveryCodeState();
            case 12:
                return OnboardingKt.createFalseBooleanState();
            case 13:
                return OnboardingKt.noOp();
            case 14:
                return OnboardingKt.createStepIndexState();
            case 15:
                return OnboardingKt.createEmptyNameState();
            case 16:
                return OnboardingKt.createEmptyConfirmState();
            case 17:
                return OnboardingKt.createEmptyPasswordState();
            // Any kind outside 0 to 17, including negative values, reaches createNullUriState
            // instead of failing.
            default:
                return OnboardingKt.createNullUriState();
        }
    }
}
