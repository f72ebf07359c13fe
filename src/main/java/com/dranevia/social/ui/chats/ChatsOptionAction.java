/*
 * Restarts either restartOptionRow or restartMenuItem with captured source, label, action, enabled
 * flag, count and limit, forwarding the composer and change mask of each invoke.
 */
package com.dranevia.social.ui.chats;

// Merged recompose lambda for option rows: kind selects which composable restarts.
public final class ChatsOptionAction implements P5.e_2 {
    public final int kind;
    public final o1.f_2 source;
    public final String label;
    public final P5.a_2 action;
    public final boolean enabled;
    public final int count;
    public final int limit;

    /**
     * Kind 1 takes the action before enabled. That parameter order, resolved by overloading rather
     * than an explicit kind argument, selects the restartMenuItem target.
     */
    public ChatsOptionAction(o1.f_2 source, String label, P5.a_2 action, boolean enabled, int count, int limit) {
        this.kind = 1;
        this.source = source;
        this.label = label;
        this.action = action;
        this.enabled = enabled;
        this.count = count;
        this.limit = limit;
    }

    /**
     * Kind 0 takes enabled before action, which selects the restartOptionRow target.
     */
    public ChatsOptionAction(o1.f_2 source, String label, boolean enabled, P5.a_2 action, int count, int limit) {
        this.kind = 0;
        this.source = source;
        this.label = label;
        this.enabled = enabled;
        this.action = action;
        this.count = count;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the constructors set kind, so it is 0 or 1, and the default handles exactly kind 1.
        switch (kind) {
            case 0: {
                Q0.m_2 composer = (Q0.m_2) p1;
                int changed = ((Integer) p2).intValue();
                int countValue = (int) this.count;
                int limitValue = (int) this.limit;
                // Both targets take the action before enabled, whichever constructor order was
                // used.
                return ChatInfoKt.restartOptionRow(this.source, this.label, this.action, this.enabled, countValue, limitValue, composer, changed);
            }
            default: {
                Q0.m_2 composer = (Q0.m_2) p1;
                int changed = ((Integer) p2).intValue();
                int countValue = (int) this.count;
                int limitValue = (int) this.limit;
                return ChatScreenKt.restartMenuItem(this.source, this.label, this.action, this.enabled, countValue, limitValue, composer, changed);
            }
        }
    }
}
