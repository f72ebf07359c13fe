/*
 * A stateless singleton that, unless the change mask and composer allow skipping, passes the label
 * "Shortcut (e.g. omw)" and the composer to g6.b. Every other argument is null, zero or false.
 */
package com.dranevia.social.ui.u5b;

import B5.Unit;

import M0.g6;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$BetasKt$2 implements Function2 {
    public static final ComposableSingletons$BetasKt$2 INSTANCE = new ComposableSingletons$BetasKt$2();

    @Override
    public Object invoke(Object composerIn, Object changedIn) {
        // The mask is unboxed through Number, so any boxed numeric type is accepted, and the
        // result is always Unit.INSTANCE.
        invoke((Composer) composerIn, ((Number) changedIn).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return;
            }
        }
        g6.b("Shortcut (e.g. omw)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                6, 0, 131070);
    }

    public ComposableSingletons$BetasKt$2() {
    }
}
