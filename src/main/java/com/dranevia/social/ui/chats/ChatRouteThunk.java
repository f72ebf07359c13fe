/*
 * Captures two objects and a selector and, when invoked with no arguments, casts the objects to
 * the types the chosen target needs and returns that call's result. Nothing is checked up front,
 * so a mismatch between kind and the stored values surfaces as a ClassCastException only on
 * invoke.
 */
package com.dranevia.social.ui.chats;

import P5.c_2;

import android.content.Context;

import com.dranevia.social.data.Chat;
import com.dranevia.social.data.Media;
import com.dranevia.social.data.Message;

/**
 * No-argument callback that forwards its captured values to the function selected by {@code kind}.
 */
public final class ChatRouteThunk implements P5.a_2 {
    /**
     * Cast differently per kind: it is a c_2 in cases 0, 4 and 9, a Q0.b0_2 in case 2, and an
     * a6.v_2 in case 5.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final int kind;

    /**
     * kind sits between the two objects in this parameter list.
     */
    public ChatRouteThunk(Object firstArg, int kind, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Always builds kind 2 and takes the a1.u_2 first, but stores it in secondArg; case 2 reads it
     * back from there and passes it ahead of firstArg.
     */
    public ChatRouteThunk(a1.u_2 secondArg, Q0.b0_2 firstArg) {
        this.kind = 2;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatInfoKt$AddPeopleDialog$1.submitSelection((c_2) this.firstArg, (a1.u_2) this.secondArg);
            case 1: 
                return ChatInfoKt$ChatInfoScreen$2.openOtherProfile((Chat) this.firstArg, (String) this.secondArg);
            case 2:
                // Passes secondArg before firstArg, the reverse of the field order.
                return ChatInfoKt$NewChatScreen$2.onResetSelection((a1.u_2) this.secondArg, (Q0.b0_2) this.firstArg);
            case 3:
                return ChatScreenKt$ChatScreen$4$1$3$1$1$4.selectMessage((Message) this.firstArg, (Q0.b0_2) this.secondArg);
            case 4:
                return ChatScreenKt$MessageMenu$1.sendReaction((c_2) this.firstArg, (String) this.secondArg);
            case 5:
                return ChatScreenKt$MessageRow$1$2$2$1.resetDrag((a6.v_2) this.firstArg, (n0.d_2) this.secondArg);
            case 6:
                return ChatsTabKt$ChatsTab$3$1$1$5$3.openSonarChat((Context) this.firstArg, (Q0.b0_2) this.secondArg);
            case 7:
                return ChatScreenKt.bubbleClickAction((Message) this.firstArg, (P5.a_2) this.secondArg);
            case 8:
                return ChatScreenKt.bubbleTextAction((Message) this.firstArg, (String) this.secondArg);
            case 9:
                return ChatScreenKt.mediaBubbleAction((c_2) this.firstArg,(Media) this.secondArg);
            // Every kind outside 0 to 9 lands here and needs an f6.c_2 and a String.
            default:
                return SnapViewerKt.runSnapAction((f6.c_2) this.firstArg, (String) this.secondArg);
        }
    }
}
