/*
 * Runs an action over one captured value chosen by kind. Kind 0 casts the value to d.i_2 and
 * passes it to launchPhotoPicker; any other value casts it to String and passes it to
 * createTextState. A value of the wrong type throws ClassCastException when invoked.
 */
package com.dranevia.social.ui.auth;

import P5.Function0;

/** Shared lambda over one captured value; kind selects which action runs. */
public final class StringActionFunction implements Function0 {
    public final int kind;
    public final Object value;

    public StringActionFunction(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override // P5.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            case 0:
                return OnboardingKt$SignUpFlow$2$4.launchPhotoPicker((d.i_2) value);
            default:
                return OnboardingKt.createTextState((String) value);
        }
    }
}
