/*
 * Holds two untyped captured values whose real types depend on kind, and pairs them with the call
 * argument to run one chat look handler. Kinds 0 to 3 take a U3ChatPrefs argument and return an
 * updated value. Kind 4 takes a Float size, and any other kind takes an l1.e_2 scope for drawing.
 */
package com.dranevia.social.ui.u3.chat;

import Q0.b0_2;
import kotlin.jvm.functions.Function1;

import java.util.List;

// Shared body for two-value chat look callbacks; kind picks which one runs.
public final class ChatLookActionRouter implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ChatLookActionRouter(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 1 and types the pair as the String and U3Wall that case 1 casts them to.
     */
    public ChatLookActionRouter(String first, U3Wall second) {
        this.kind = 1;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke(Object p) {
        switch (kind) {
            case 0: {
                U3ChatPrefs prefs = (U3ChatPrefs) p;
                return U3ChatPagesKt$ChatLookPage$3.withChatStyle((String) first, (MsgStyle) second, prefs);
            }
            case 1: {
                U3ChatPrefs prefs = (U3ChatPrefs) p;
                // withChatWall takes the wall before the string, the reverse of the field order.
                return U3ChatPagesKt$ChatLookPage$5.withChatWall((U3Wall) second, (String) first, prefs);
            }
            case 2: {
                U3ChatPrefs prefs = (U3ChatPrefs) p;
                return U3ChatPagesKt$ChatLookPage$6.withReactionSet((String) first, (List) second, prefs);
            }
            case 3: {
                U3ChatPrefs prefs = (U3ChatPrefs) p;
                return U3ChatPagesKt$EffectsPage$2.withSurgeWordReplaced((String) first, (b0_2) second, prefs);
            }
            case 4: {
                float floatValue = (Float) p;
                return U3ChatPagesKt$MsgStyleEditor$15.updateSize((Function1) first, (MsgStyle) second, floatValue);
            }
            default: {
                // For this branch, first must be an n0.d_2 and second a B5.k_2; other types fail
                // at these casts.
                B5.k_2 pair = (B5.k_2) second;
                l1.e_2 scope = (l1.e_2) p;
                return U3ChatRuntimeKt.drawEffectCanvas((n0.d_2) first, pair, scope);
            }
        }
    }
}
