/*
 * Casts its item to String and passes it with the stored scope to expandSnippet when kind is 0, or
 * to collapseSnippet for every other kind.
 */
package com.dranevia.social.ui.u5b;

import P5.Function1;

import Q0.b0_2;

public final class SnippetActionHandler implements Function1 {
    public final int kind;
    public final b0_2 scope;

    public SnippetActionHandler(int kind, b0_2 scope) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object item) {
        int kind = this.kind;
        b0_2 scope = this.scope;
        // A non-String item throws ClassCastException here, before either branch runs.
        String text = (String) item;
        switch (kind) {
            case 0:
                return BetasKt$SnippetsScreen$1$1$1$1.expandSnippet(scope, text);
            default:
                return BetasKt$SnippetsScreen$1$1$1$1.collapseSnippet(scope, text);
        }
    }
}
