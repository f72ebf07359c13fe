/*
 * Captures every argument of one call to AuthKitKt.fieldComposable so the same field can be drawn
 * again later with identical inputs. invoke receives a composer and an int and copies each
 * captured field into a local. It then forwards them all in the order the constructor takes them,
 * followed by the composer and that int. No field changes after construction, so each redraw uses
 * the values from the original call.
 */
package com.dranevia.social.ui.auth;

import P5.Function0;

import o1.f_2;

/** Composable lambda that redraws the auth text field with its captured arguments. */
public final class AuthKitFormFunction implements P5.Function2 {
    public final f_2 options;
    public final int keyboardType;
    public final c1.q_2 modifier;
    public final Function0 onImeAction;
    public final String error;
    public final boolean enabled;
    public final int imeAction;
    public final String text;
    public final String label;
    public final String placeholder;
    public final boolean singleLine;
    /**
     * changed, changed1 and defaults are never read here and are forwarded untouched to
     * fieldComposable. They must stay paired with the other arguments captured alongside them.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;
    public final P5.Function1 onTextChange;

    public AuthKitFormFunction(String text, P5.Function1 onTextChange, String label, c1.q_2 modifier, f_2 options, String placeholder, boolean enabled, boolean singleLine, int keyboardType, int imeAction, Function0 onImeAction, String error, int changed, int changed1, int defaults) {
        this.onTextChange = onTextChange;
        this.text = text;
        this.label = label;
        this.modifier = modifier;
        this.options = options;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
        this.onImeAction = onImeAction;
        this.error = error;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // P5.Function2
    public final Object invoke(Object obj, Object obj2) {
        Q0.m_2 composer = (Q0.m_2) obj;
        // The second argument must be a non-null Integer. A null throws NullPointerException on
        // unboxing, and any other type throws ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        int defaults = this.defaults;
        P5.Function1 onTextChange = this.onTextChange;
        String text = this.text;
        String label = this.label;
        c1.q_2 modifier = this.modifier;
        f_2 options = this.options;
        String placeholder = this.placeholder;
        boolean enabled = this.enabled;
        boolean singleLine = this.singleLine;
        int keyboardType = this.keyboardType;
        int imeAction = this.imeAction;
        Function0 onImeAction = this.onImeAction;
        String error = this.error;
        int changed = this.changed;
        int changed1 = this.changed1;
        return AuthKitKt.fieldComposable(text, onTextChange, label, modifier, options, placeholder, enabled, singleLine, keyboardType, imeAction, onImeAction, error, changed, changed1, defaults, composer, intValue);
    }
}
