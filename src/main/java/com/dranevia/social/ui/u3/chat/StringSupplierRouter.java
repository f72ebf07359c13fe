/*
 * A no-argument action bound to one captured string, which it passes to one of five handlers
 * chosen by kind: clearing reactions, playing an effect, accepting or declining a theme, or, for
 * any kind above 3, opening the chat.
 */
package com.dranevia.social.ui.u3.chat;

import kotlin.jvm.functions.Function0;

// Shared body for per-chat actions; kind picks which one runs.
public final class StringSupplierRouter implements Function0 {
    public final int kind;
    public final String text;

    public StringSupplierRouter(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // No call argument exists, so the captured string is the only input for every kind.
        String text = this.text;
        switch (kind) {
            case 0: {
                return U3ChatPagesKt$ChatLookPage$6.clearChatReactions(text);
            }
            case 1: {
                return U3ChatPagesKt$EffectsPage$1.playEffect(text);
            }
            case 2: {
                return U3ChatRuntimeKt$U3ChatOverlay$5$1.acceptChatTheme(text);
            }
            case 3: {
                return U3ChatRuntimeKt$U3ChatOverlay$5$1.declineChatTheme(text);
            }
            default: {
                return U3ChatPagesKt.openChat(text);
            }
        }
    }
}
