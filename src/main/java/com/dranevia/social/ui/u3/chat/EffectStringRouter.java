/*
 * Forwards text typed into a surge phrase field, together with the captured b0_2, to the phrase
 * change handler for kind 0 or to the draft setter for any other kind.
 */
package com.dranevia.social.ui.u3.chat;

import Q0.b0_2;
import kotlin.jvm.functions.Function1;

// Shared body for the surge phrase callbacks; kind picks which one runs.
public final class EffectStringRouter implements Function1 {
    public final int kind;
    public final b0_2 source;

    public EffectStringRouter(int kind, b0_2 source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object p) {
        int kind = this.kind;
        b0_2 source = this.source;
        // A null argument passes this cast; only a non-String value fails here, and it fails for
        // both kinds.
        String text = (String) p;
        switch (kind) {
            case 0: {
                return U3ChatPagesKt$EffectsPage$2.onPhraseChanged(source, text);
            }
            default: {
                return U3ChatPagesKt$EffectsPage$2.setDraftPhrase(source, text);
            }
        }
    }
}
