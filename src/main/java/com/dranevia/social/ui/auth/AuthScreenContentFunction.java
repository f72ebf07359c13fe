/*
 * Redraws one of three pieces of auth content from a captured value, callback and changed flag:
 * kind 0 draws a modeSwitch, 1 a textLink, and any other value an interestList. value and callback
 * are stored untyped and only cast inside invoke, so their types must match the kind chosen at
 * construction.
 */
package com.dranevia.social.ui.auth;

import P5.Function0;

import java.util.List;

/** Composable lambda; kind selects which content it redraws. */
public final class AuthScreenContentFunction implements P5.Function2 {
    public final B5.e_2 callback;
    public final int changed;
    public final Object value;
    public final int kind;

    public AuthScreenContentFunction(Object value, B5.e_2 callback, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // P5.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Q0.m_2 composer = (Q0.m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        int changed = this.changed;
        B5.e_2 callback = this.callback;
        Object value = this.value;
        // Worked case: kind 1 expects a String and a Function0. If it were built with a Mode and a
        // Function1 instead, invoke would throw ClassCastException at the first cast rather than
        // at construction.
        switch (kind) {
            case 0:
                Mode mode = (Mode) value;
                P5.Function1 onModeChange = (P5.Function1) callback;
                return AuthScreensKt.modeSwitch(mode, onModeChange, changed, composer, intValue);
            case 1:
                String text = (String) value;
                Function0 onClick = (Function0) callback;
                return AuthScreensKt.textLink(text, onClick, changed, composer, intValue);
            default:
                List items = (List) value;
                Function0 onItemsAction = (Function0) callback;
                return OnboardingKt.interestList(items, onItemsAction, changed, composer, intValue);
        }
    }
}
