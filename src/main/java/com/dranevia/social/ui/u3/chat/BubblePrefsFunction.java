/*
 * Builds an updated U3ChatPrefs by applying the captured float to one bubble setting: line spacing
 * for kind 0, emoji scale for 1, and width limit for anything else.
 */
package com.dranevia.social.ui.u3.chat;

import kotlin.jvm.functions.Function1;

// Shared body for the bubble prefs updaters; kind picks which one runs.
public final class BubblePrefsFunction implements Function1 {
    public final int kind;
    public final float value;

    public BubblePrefsFunction(float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p) {
        int kind = this.kind;
        float value = this.value;
        // The cast runs before the switch, so a non-prefs argument fails for every kind.
        U3ChatPrefs p2 = (U3ChatPrefs) p;
        switch (kind) {
            case 0: {
                return U3ChatPagesKt$BubblesPage$3.withLineSpacing(value, p2);
            }
            case 1: {
                return U3ChatPagesKt$BubblesPage$3.withEmojiScale(value, p2);
            }
            default: {
                return U3ChatPagesKt$BubblesPage$3.withWidthLimit(value, p2);
            }
        }
    }
}
