/*
 * Captures the pool, current index, a flag, the item list, a state, a scope and a callback, and
 * forwards all of them plus the effect scope to pagerSyncEffect.
 */
package com.dranevia.social.ui.shorts;

import java.util.List;

/**
 * Effect callback that keeps the player pool in step with the pager.
 */
public final class ShortsPagerHandler implements P5.c_2 {
    public final PlayerPool pool;
    public final int index;
    public final boolean flag;
    public final List items;
    public final x0.d_2 state;
    public final f6.c_2 scope;
    public final Q0.b0_2 callback;
    public ShortsPagerHandler(PlayerPool pool, int index, boolean flag, List items, x0.d_2 state, f6.c_2 scope, Q0.b0_2 callback) {
        this.pool = pool; this.index = index; this.flag = flag; this.items = items; this.state = state; this.scope = scope; this.callback = callback;
    }
    @Override public Object invoke(Object p1) {
        // There is no kind, so every invoke runs the same sync, and the argument must be a Q0.G_2.
        return ShortsScreensKt.pagerSyncEffect(pool, index, flag, items, state, scope, callback, (Q0.G_2) p1);
    }
}
