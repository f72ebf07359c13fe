/*
 * Runs a text action with a captured Context: kind 0 copies the text via OnboardingKt.copyText,
 * and kind 1 shares it via OnboardingKt.shareText.
 */
package com.dranevia.social.ui.auth;

import P5.Function0;

import android.content.Context;

/** Shared lambda over a context and a text; the constructor used picks the action. */
public final class ContextStringFunction implements Function0 {
    public final int kind;
    public final Context context;
    public final String text;

    /**
     * The two constructors differ only in argument order. (Context, String) sets kind 0 for copy
     * and (String, Context) sets kind 1 for share, so swapping the arguments changes the action.
     */
    public ContextStringFunction(Context context, String text) {
        this.kind = 0;
        this.context = context;
        this.text = text;
    }

    public ContextStringFunction(String text, Context context) {
        this.kind = 1;
        this.text = text;
        this.context = context;
    }

    @Override // P5.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return OnboardingKt.copyText(this.context, this.text);
            default:
                return OnboardingKt.shareText(this.context, this.text);
        }
    }
}
