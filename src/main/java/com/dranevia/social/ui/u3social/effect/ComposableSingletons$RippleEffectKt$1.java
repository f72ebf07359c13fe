/*
 * Draws the fixed text "Ripple Effect" through TextKt.Text whenever it is invoked with a Composer.
 * Its one shared INSTANCE is wrapped as lambda_1 by ComposableSingletons$RippleEffectKt.
 */
package com.dranevia.social.ui.u3social.effect;

import M0.TextKt;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$RippleEffectKt$1 implements Function2 {

    public static final ComposableSingletons$RippleEffectKt$1 INSTANCE = new ComposableSingletons$RippleEffectKt$1();

    @Override
    public Object invoke(Object a, Object b) {
        invoke((Composer) a, ((Number) b).intValue());
        return B5.Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Drawing is skipped only when the low two bits of $changed equal 2 and impl.D() returns
        // true; for example 6 & 3 = 2 reaches that check, while 0 or 1 always draws.
        if (($changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) $composer;
            if (impl.D()) {
                impl.Q();
                return;
            }
        }
        TextKt.Text("Ripple Effect", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
    }

    public ComposableSingletons$RippleEffectKt$1() {}
}
