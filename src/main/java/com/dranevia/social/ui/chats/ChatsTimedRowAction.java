/*
 * Restarts one of three chat composables. Each call passes the same captured chat, time, text,
 * flag and count, plus the composer and change mask given on each invoke. All three cases unpack
 * the arguments the same way and differ only in the target function.
 */
package com.dranevia.social.ui.chats;

import com.dranevia.social.data.Chat;

// Merged recompose lambda for chat rows: kind selects which composable restarts.
public final class ChatsTimedRowAction implements P5.e_2 {
    public final int kind;
    public final Chat chat;
    public final long time;
    public final String text;
    public final boolean flag;
    /**
     * Forwarded unchanged as the count argument of the target. kind is a separate field and is
     * never forwarded.
     */
    public final int count;

    public ChatsTimedRowAction(Chat chat, long time, String text, boolean flag, int count, int kind) {
        this.kind = kind;
        this.chat = chat;
        this.time = time;
        this.text = text;
        this.flag = flag;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // 0 and 1 are named cases. Every other kind restarts the chat tile.
        switch (kind) {
            case 0: {
                Q0.m_2 composer = (Q0.m_2) p1;
                // p2 must be a non-null Integer. Null throws NullPointerException on unboxing.
                int changed = ((Integer) p2).intValue();
                // These casts of fields that are already boolean and int change nothing.
                boolean flagA = (boolean) this.flag;
                int countA = (int) this.count;
                return ChatsTabKt.restartChatRow(this.chat, this.time, this.text, flagA, countA, composer, changed);
            }
            case 1: {
                Q0.m_2 composer = (Q0.m_2) p1;
                int changed = ((Integer) p2).intValue();
                boolean flagA = (boolean) this.flag;
                int countA = (int) this.count;
                return ChatsTabKt.restartChatPreview(this.chat, this.time, this.text, flagA, countA, composer, changed);
            }
            default: {
                Q0.m_2 composer = (Q0.m_2) p1;
                int changed = ((Integer) p2).intValue();
                boolean flagA = (boolean) this.flag;
                int countA = (int) this.count;
                return ChatsTabKt.restartChatTile(this.chat, this.time, this.text, flagA, countA, composer, changed);
            }
        }
    }
}
