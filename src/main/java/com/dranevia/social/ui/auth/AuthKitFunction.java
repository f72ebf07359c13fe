/*
 * Wraps one captured callback as a one-argument function for the auth text fields. kind picks the
 * handler: 0 runs fieldDoneAction, 1 runs fieldKeyboardAction, and any other value runs
 * passwordDoneAction. The argument is cast to p0_2, so any other type throws ClassCastException.
 */
package com.dranevia.social.ui.auth;

import B0.p0_2;

import P5.Function0;

/** Shared lambda; kind selects which auth field action runs. */
public final class AuthKitFunction implements P5.Function1 {
    public final int kind;
    public final Function0 action;

    public AuthKitFunction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // P5.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AuthKitKt.fieldDoneAction(this.action, (p0_2) obj);
            case 1:
                return AuthKitKt.fieldKeyboardAction(this.action, (p0_2) obj);
            default:
                return AuthKitKt.passwordDoneAction(this.action, (p0_2) obj);
        }
    }
}
