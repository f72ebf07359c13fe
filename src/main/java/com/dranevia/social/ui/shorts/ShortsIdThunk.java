/*
 * Holds a string and, on invoke, opens either the creator profile or a tag search with it.
 */
package com.dranevia.social.ui.shorts;

/**
 * Navigation callback bound to a string; {@code kind} selects which one runs.
 */
public final class ShortsIdThunk implements P5.a_2 {
    public final String text;
    public final int kind;
    public ShortsIdThunk(String text, int kind) { this.kind = kind; this.text = text; }
    @Override public Object invoke() {
        switch (kind) {
            case 0: return ShortsScreensKt.openCreatorProfile(text);
            // Any kind other than 0 treats text as a tag.
            default: return ShortsScreensKt.openTagSearch(text);
        }
    }
}
