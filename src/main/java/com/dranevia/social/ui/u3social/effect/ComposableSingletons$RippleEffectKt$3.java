/*
 * Shows the icon from a.a_2.y() through IconKt.Icon with the label "Refresh". Its single INSTANCE
 * is wrapped as lambda_3 by ComposableSingletons$RippleEffectKt.
 */
package com.dranevia.social.ui.u3social.effect;

import M0.IconKt;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$RippleEffectKt$3 implements Function2 {

    public static final ComposableSingletons$RippleEffectKt$3 INSTANCE = new ComposableSingletons$RippleEffectKt$3();

    @Override
    public Object invoke(Object a, Object b) {
        invoke((Composer) a, ((Number) b).intValue());
        return B5.Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        if (($changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) $composer;
            if (impl.D()) {
                impl.Q();
                return;
            }
        }
        // Apart from the icon source and the label string, the arguments match those used in $2.
        IconKt.Icon(a.a_2.y(), "Refresh", null, 0L, $composer, 48, 12);
    }

    public ComposableSingletons$RippleEffectKt$3() {}
}
