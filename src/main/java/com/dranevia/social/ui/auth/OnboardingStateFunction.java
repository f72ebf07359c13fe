/*
 * Redraws onboarding content for a captured AuthState and onDone callback: kind 0 draws
 * onboardingFlow, and any other value draws onboardingOverlay. invoke takes the composer and an
 * Integer from its arguments and forwards them after the captured changed value.
 */
package com.dranevia.social.ui.auth;

import P5.Function0;

import com.dranevia.social.data.AuthState;

/** Composable lambda; kind selects which onboarding content it redraws. */
public final class OnboardingStateFunction implements P5.Function2 {
    public final Function0 onDone;
    public final int changed;
    public final int kind;
    public final AuthState authState;

    public OnboardingStateFunction(AuthState authState, Function0 onDone, int changed, int kind) {
        this.kind = kind;
        this.authState = authState;
        this.onDone = onDone;
        this.changed = changed;
    }

    @Override // P5.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Q0.m_2 composer = (Q0.m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        Function0 onDone = this.onDone;
        int changed = this.changed;
        AuthState authState = this.authState;
        // Both branches receive the same AuthState and onDone, so the choice between the full flow
        // and the overlay rests on kind alone.
        switch (kind) {
            case 0:
                return OnboardingKt.onboardingFlow(authState, onDone, changed, composer, intValue);
            default:
                return OnboardingKt.onboardingOverlay(authState, onDone, changed, composer, intValue);
        }
    }
}
