/*
 * Maps one argument through a capture-free function chosen by kind: 0 applies discardInput to a
 * String, 1 applies stepTransition to an m0.k_2, and any other value applies perStepDelay to an
 * Integer. Each branch casts its argument first.
 */
package com.dranevia.social.ui.auth;

/** Shared capture-free lambda; kind selects which mapping runs. */
public final class ValueMapFunction implements P5.Function1 {
    public final int kind;

    public ValueMapFunction(int kind) {
        this.kind = kind;
    }

    @Override // P5.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return OnboardingKt$SignUpFlow$2$4.discardInput((String) obj);
            case 1:
                return OnboardingKt.stepTransition((m0.k_2) obj);
            default:
                return OnboardingKt.perStepDelay((Integer) obj);
        }
    }
}
