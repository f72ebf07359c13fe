/*
 * Captures a callback, a state, a scope and a pager state and, on invoke, passes them in that
 * fixed order to either the tab opener or the tab content builder.
 */
package com.dranevia.social.ui.shorts;

/**
 * Shorts tab callback; {@code kind} selects which one runs.
 */
public final class ShortsBindingThunk implements P5.a_2 {
    public final a1.u_2 callback;
    public final Q0.b0_2 state;
    public final f6.c_2 scope;
    public final Q0.b0_2 pagerState;
    public final int kind;
    /**
     * This callback-first constructor always sets kind 1 (tab content), while the scope-first
     * constructor below always sets kind 0, so parameter order alone decides the branch.
     */
    public ShortsBindingThunk(a1.u_2 callback, Q0.b0_2 state, f6.c_2 scope, Q0.b0_2 pagerState) {
        this.callback = callback; this.state = state; this.scope = scope; this.pagerState = pagerState; this.kind = 1;
    }
    public ShortsBindingThunk(f6.c_2 scope, Q0.b0_2 state, Q0.b0_2 pagerState, a1.u_2 callback) {
        this.scope = scope; this.state = state; this.pagerState = pagerState; this.callback = callback; this.kind = 0;
    }
    @Override public Object invoke() {
        switch (kind) {
            case 0: return ShortsScreensKt.openShortsTab(callback, state, scope, pagerState);
            default: return ShortsScreensKt.tabContent(callback, state, scope, pagerState);
        }
    }
}
