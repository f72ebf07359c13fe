/*
 * Holds only a kind and, on invoke, calls one of six argument-free shorts-screen functions,
 * returning that function's result unchanged.
 */
package com.dranevia.social.ui.shorts;

/**
 * Shorts-screen callback without captured values; {@code kind} selects which one runs.
 */
public final class ShortsScreenThunk implements P5.a_2 {
    public final int kind;
    public ShortsScreenThunk(int kind) { this.kind = kind; }
    @Override public Object invoke() {
        switch (kind) {
            case 0: return ComposableSingletons$ShortsScreensKt$1.openCreateScreen();
            case 1: return ShortsScreensKt.onPlayerEnd();
            case 2: return ShortsScreensKt.onPlayerDismiss();
            case 3: return ShortsScreensKt.onTabSelected();
            case 4: return ShortsScreensKt.isPagerAutoAdvanceEnabled();
            // Kind 5 and any unlisted value return the pager-settled result, so an unexpected kind
            // does not fail but reads that state.
            default: return ShortsScreensKt.isPagerSettled();
        }
    }
}
