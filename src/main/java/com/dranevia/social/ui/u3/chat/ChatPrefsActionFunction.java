/*
 * Applies one of two quick reaction updates for the reaction slot at index; kind decides both
 * which handler runs and which type the untyped extra must hold.
 */
package com.dranevia.social.ui.u3.chat;

import Q0.b0_2;
import kotlin.jvm.functions.Function1;

// Shared body for the quick reaction callbacks; kind picks which one runs.
public final class ChatPrefsActionFunction implements Function1 {
    public final int kind;
    public final int index;
    /**
     * Must be a String for kind 0 and a b0_2 for any other kind; a mismatch fails with
     * ClassCastException only when invoke runs.
     */
    public final Object extra;

    public ChatPrefsActionFunction(int index, int kind, Object extra) {
        this.kind = kind;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0: {
                String text = (String) extra;
                U3ChatPrefs prefs = (U3ChatPrefs) p;
                return U3ChatPagesKt.withQuickReaction(index, text, prefs);
            }
            default: {
                // Here the call argument is the edited text, while extra supplies the b0_2.
                String text = (String) p;
                return U3ChatPagesKt.onQuickReactionEdited(index, (b0_2) extra, text);
            }
        }
    }
}
