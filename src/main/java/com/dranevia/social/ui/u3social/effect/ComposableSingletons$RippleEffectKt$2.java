/*
 * Shows the icon from C5.C_2.y() through IconKt.Icon with no label. Its single INSTANCE is wrapped
 * as lambda_2 by ComposableSingletons$RippleEffectKt.
 */
package com.dranevia.social.ui.u3social.effect;

import M0.IconKt;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$RippleEffectKt$2 implements Function2 {

    public static final ComposableSingletons$RippleEffectKt$2 INSTANCE = new ComposableSingletons$RippleEffectKt$2();

    @Override
    public Object invoke(Object a, Object b) {
        // The untyped entry point casts to Composer and Number, so any other argument types throw
        // ClassCastException; it always returns B5.Unit.INSTANCE.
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
        IconKt.Icon(C5.C_2.y(), null, null, 0L, $composer, 48, 12);
    }

    public ComposableSingletons$RippleEffectKt$2() {}
}
