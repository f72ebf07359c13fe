/*
 * Captures two values and a Chat, and on invoke passes them with its single argument to one of two
 * targets. Each constructor fixes kind, so each overload is tied to exactly one case and its
 * casts.
 */
package com.dranevia.social.ui.chats;

import P5.c_2;

import Q0.Y0_2;

import com.dranevia.social.data.Chat;

/**
 * One-argument callback that forwards its captured values and the argument to the function selected by {@code kind}.
 */
public final class ChatInfoUnaryLambda implements c_2 {
    /**
     * A Y0_2 for kind 0 and an a6.v_2 for kind 1.
     */
    public final Object firstArg;
    public final Chat chat;
    public final Object secondArg;
    public final int kind;

    /**
     * Always builds kind 0; invoke then casts its argument to u0.q_2 and passes it last.
     */
    public ChatInfoUnaryLambda(Y0_2 firstArg, Chat chat, a1.u_2 secondArg) {
        this.kind = 0;
        this.firstArg = firstArg;
        this.chat = chat;
        this.secondArg = secondArg;
    }

    /**
     * Always builds kind 1; here the Chat is the last parameter, while invoke casts its argument
     * to a String and passes it after the Chat.
     */
    public ChatInfoUnaryLambda(a6.v_2 firstArg, Q0.b0_2 secondArg, Chat chat) {
        this.kind = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.chat = chat;
    }

    @Override
    public Object invoke(Object state) {
        switch (this.kind) {
          case 0:
            return ChatInfoKt$AddPeopleDialog$3.peopleListContent(
                    (Y0_2) this.firstArg,
                    this.chat,
                    (a1.u_2) this.secondArg,
                    (u0.q_2) state
            );
          default:
            return ChatScreenKt.composerSend(
                (a6.v_2) this.firstArg,
                (Q0.b0_2) this.secondArg,
                this.chat,
                (String) state
            );
        }
    }
}
