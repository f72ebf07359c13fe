/*
 * Packs one deferred chat-screen call into an object. A constructor records the arguments and a
 * kind number. Later, invoke() casts the stored fields back to the types that kind needs, forwards
 * them to the matching static function and returns its result. The two typed constructors fix
 * kinds 2 and 3, and the general one lets the caller choose any kind. Every kind outside 0 to 3
 * falls through to handleBackPress.
 */
package com.dranevia.social.ui.chats;

import android.content.Context;

import com.dranevia.social.data.Chat;
import com.dranevia.social.data.Message;

public final class ChatsThunk implements P5.a_2 {
    // selects the call made by invoke()
    public final int kind;
    public final Object action;
    public final Object context;
    public final Object target;

    public ChatsThunk(P5.a_2 action, Context context, Message message) {
        this.kind = 2;
        this.action = action;
        this.context = context;
        this.target = message;
    }

    /**
     * The state goes into action, which is the field case 3 casts back to Q0.b0_2.
     */
    public ChatsThunk(Context context, Chat chat, Q0.b0_2 state) {
        this.kind = 3;
        this.context = context;
        this.target = chat;
        this.action = state;
    }

    /**
     * Arguments arrive in action, target, context order, unlike the field order. Callers must line
     * them up with the casts their kind applies in invoke(), or the call fails with
     * ClassCastException.
     */
    public ChatsThunk(Object action, Object target, Object context, int kind) {
        this.kind = kind;
        this.action = action;
        this.target = target;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatInfoKt$ChatInfoScreen$2.leaveChannel((a6.v_2) this.action, (Chat) this.target, (Context) this.context);
            case 1:
                return ChatPartsKt$ReportDialog$1.submitReport((P5.e_2) this.action, (Q0.b0_2) this.target, (Q0.b0_2) this.context);
            case 2:
                return ChatScreenKt$MessageMenu$1.readAloud((P5.a_2) this.action, (Context) this.context, (Message) this.target);
            case 3:
                return ChatsTabKt$ChatRow$2$5.openChatInSonar((Context) this.context, (Chat) this.target, (Q0.b0_2) this.action);
            default:
                return ChatsTabKt.handleBackPress((Q0.b0_2) this.action, (Q0.b0_2) this.target, (Q0.b0_2) this.context);
        }
    }
}
