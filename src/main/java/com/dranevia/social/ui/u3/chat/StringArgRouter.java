/*
 * Binds a captured string to callbacks that receive one further value, and routes the pair to a
 * per-chat handler chosen by kind. The argument type varies by kind: Boolean for 0, 2 and 3,
 * MsgStyle for 1, U3Wall for 4, U3ChatPrefs for 5 to 8, and G_2 for any other kind.
 */
package com.dranevia.social.ui.u3.chat;

import Q0.G_2;
import kotlin.jvm.functions.Function1;

// Shared body for per-chat callbacks; kind picks which one runs.
public final class StringArgRouter implements Function1 {
    public final int kind;
    public final String text;

    public StringArgRouter(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object p) {
        switch (kind) {
            case 0: {
                // Unboxing here, and in kinds 2 and 3, throws NullPointerException for a null
                // Boolean.
                boolean booleanValue = (Boolean) p;
                return U3ChatPagesKt$ChatLookPage$3.onStyleOverrideToggled(text, booleanValue);
            }
            case 1: {
                return U3ChatPagesKt$ChatLookPage$3.onChatStyleChanged(text, (MsgStyle) p);
            }
            case 2: {
                boolean booleanValue = (Boolean) p;
                return U3ChatPagesKt$ChatLookPage$4.onThemeChoiceChange(text, booleanValue);
            }
            case 3: {
                boolean booleanValue = (Boolean) p;
                return U3ChatPagesKt$ChatLookPage$4.onShareThemeToggle(text, booleanValue);
            }
            case 4: {
                return U3ChatPagesKt$ChatLookPage$5.onChatWallChange(text, (U3Wall) p);
            }
            case 5: {
                return U3ChatPagesKt$ChatLookPage$6.withoutChatReactions(text, (U3ChatPrefs) p);
            }
            case 6: {
                return U3ChatPagesKt$ReactionsPage$3.withDoubleTapReaction(text, (U3ChatPrefs) p);
            }
            // Kinds 7 and 8 apply the same string to prefs, for accepting and for declining a
            // theme.
            case 7: {
                return U3ChatRuntimeKt$U3ChatOverlay$5$1.acceptThemeInPrefs(text, (U3ChatPrefs) p);
            }
            case 8: {
                return U3ChatRuntimeKt$U3ChatOverlay$5$1.declineThemeInPrefs(text, (U3ChatPrefs) p);
            }
            // Any kind above 8 or below 0 lands here, so p must be a G_2.
            default: {
                return U3ChatRuntimeKt.openChatEffect(text, (G_2) p);
            }
        }
    }
}
