/*
 * Forwards one new value, together with the captured b0_2, to an update function picked by kind.
 * Kinds 0 to 3 feed sign-up form fields, 4 to 8 feed auth screen inputs, 9 takes a picked Uri, and
 * the default takes a Boolean. Each branch casts the argument to the type its target accepts.
 */
package com.dranevia.social.ui.auth;

import Q0.b0_2;

import android.net.Uri;

/** Shared lambda that writes a new value into one state holder; kind selects which. */
public final class StateUpdateFunction implements P5.Function1 {
    public final int kind;
    public final b0_2 state;

    public StateUpdateFunction(int kind, b0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override // P5.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        b0_2 state = this.state;
        // Kinds 0 to 8 all take a String, so a String passed with the wrong kind updates a
        // different field instead of throwing.
        switch (kind) {
            case 0:
                return OnboardingKt$SignUpFlow$2$4.setDisplayName(state, (String) obj);
            case 1:
                return OnboardingKt$SignUpFlow$2$4.setBirthYear(state, (String) obj);
            case 2:
                return OnboardingKt$SignUpFlow$2$4.setInviteCode(state, (String) obj);
            case 3:
                return OnboardingKt$SignUpFlow$2$4.setOwnerCode(state, (String) obj);
            case 4:
                return AuthScreensKt.onPasswordEntered(state, (String) obj);
            case 5:
                return AuthScreensKt.onUsernameInput(state, (String) obj);
            case 6:
                return AuthScreensKt.updateTrimmedUsername(state, (String) obj);
            case 7:
                return AuthScreensKt.onRecoveryCodeChanged(state, (String) obj);
            case 8:
                return AuthScreensKt.onPasswordInput(state, (String) obj);
            case 9:
                return OnboardingKt.onAvatarPicked(state, (Uri) obj);
            // Every kind above 9 lands here and unboxes a Boolean. A null argument throws
            // NullPointerException, and any non-Boolean throws ClassCastException.
            default:
                return OnboardingKt.setConfirmed(state, ((Boolean) obj).booleanValue());
        }
    }
}
