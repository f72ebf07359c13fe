/*
 * Captures a context and a state for the search screen. invoke() either records a recent search
 * (kind 0) or clears the search history (any other kind), passing both values to the chosen
 * function.
 */
package com.dranevia.social.ui.home;

import Q0.b0_2;

import android.content.Context;

public final class ContextAction implements P5.a_2 {
    public final int kind;
    public final Context context;
    public final b0_2 scope;

    /**
     * The context and state passed here are the only inputs either branch uses.
     */
    public ContextAction(Context context, b0_2 state, int i) {
        this.kind = i;
        this.context = context;
        this.scope = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ExploreKt$SearchScreen$3.addRecentSearch(this.context, this.scope);
            default:
                return ExploreKt$SearchScreen$3.clearSearchHistory(this.context, this.scope);
        }
    }
}
