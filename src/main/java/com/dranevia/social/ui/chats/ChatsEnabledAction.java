/*
 * Restarts an action row in either ChatInfoKt or U3BetaHubKt. It passes the captured source,
 * label, enabled flag, action and count, plus the composer and change mask from each invoke, in
 * the same order to both targets.
 */
package com.dranevia.social.ui.chats;

import com.dranevia.social.ui.u3social.U3BetaHubKt;

// Merged recompose lambda for action rows: kind selects which composable restarts.
public final class ChatsEnabledAction implements P5.e_2 {
    public final int kind;
    public final o1.f_2 source;
    public final String label;
    public final boolean enabled;
    public final P5.a_2 action;
    public final int count;

    public ChatsEnabledAction(o1.f_2 source, String label, boolean enabled, P5.a_2 action, int count, int kind) {
        this.kind = kind;
        this.source = source;
        this.label = label;
        this.enabled = enabled;
        this.action = action;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // 0 targets restartActionRow. Any other kind targets restartHubRow, so kinds 1 and 7
        // behave alike.
        switch (kind) {
            case 0: {
                Q0.m_2 composer = (Q0.m_2) p1;
                // p1 must be a Q0.m_2 and p2 a non-null Integer, or the cast or unboxing throws
                // before either target runs.
                int changed = ((Integer) p2).intValue();
                P5.a_2 actionValue = (P5.a_2) this.action;
                int countValue = (int) this.count;
                return ChatInfoKt.restartActionRow(this.source, this.label, this.enabled, actionValue, countValue, composer, changed);
            }
            default: {
                Q0.m_2 composer = (Q0.m_2) p1;
                int changed = ((Integer) p2).intValue();
                P5.a_2 actionValue = (P5.a_2) this.action;
                int countValue = (int) this.count;
                return U3BetaHubKt.restartHubRow(this.source, this.label, this.enabled, actionValue, countValue, composer, changed);
            }
        }
    }
}
