/*
 * Restarts either restartChatList or restartChatGrid with nine captured values, forwarding the
 * composer and change mask given to each invoke. Both targets receive the same arguments in the
 * same order, so kind alone chooses the target.
 */
package com.dranevia.social.ui.chats;

import com.dranevia.social.ui.u4.GlassFrame;

import java.util.List;

// Merged recompose lambda for chat lists: kind selects which composable restarts.
public final class ChatsGlassFrameAction implements P5.e_2 {
    public final int kind;
    public final List items;
    public final long time;
    public final String text;
    public final List extras;
    public final boolean flag;
    public final GlassFrame frame;
    public final int count;
    /**
     * Passed as the last captured argument, after count.
     */
    public final int limit;

    public ChatsGlassFrameAction(List items, long time, String text, List extras, boolean flag, GlassFrame frame, int count, int limit, int kind) {
        this.kind = kind;
        this.items = items;
        this.time = time;
        this.text = text;
        this.extras = extras;
        this.flag = flag;
        this.frame = frame;
        this.count = count;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // 0 restarts the list. Every other value, not just 1, restarts the grid.
        switch (kind) {
            case 0: {
                Q0.m_2 composer = (Q0.m_2) p1;
                int changed = ((Integer) p2).intValue();
                int countValue = (int) this.count;
                // Named countA but holds limit. Passing count and then limit keeps the target's
                // parameter order.
                int countA = (int) this.limit;
                return ChatsTabKt.restartChatList(this.items, this.time, this.text, this.extras,
                        this.flag, this.frame, countValue, countA, composer, changed);
            }
            default: {
                Q0.m_2 composer = (Q0.m_2) p1;
                int changed = ((Integer) p2).intValue();
                int countValue = (int) this.count;
                int countA = (int) this.limit;
                return ChatsTabKt.restartChatGrid(this.items, this.time, this.text, this.extras,
                        this.flag, this.frame, countValue, countA, composer, changed);
            }
        }
    }
}
