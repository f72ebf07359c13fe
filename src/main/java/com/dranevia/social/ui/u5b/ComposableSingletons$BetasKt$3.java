/*
 * A stateless singleton that passes the label "Text" and the composer to g6.b, with all other
 * arguments null, zero or false, except when the change mask and composer allow it to skip.
 */
package com.dranevia.social.ui.u5b;

import B5.Unit;

import M0.g6;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$BetasKt$3 implements Function2 {
    public static final ComposableSingletons$BetasKt$3 INSTANCE = new ComposableSingletons$BetasKt$3();

    @Override
    public Object invoke(Object composerIn, Object changedIn) {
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
        g6.b("Text", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                6, 0, 131070);
    }

    public ComposableSingletons$BetasKt$3() {
    }
}
