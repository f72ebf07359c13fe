/*
 * Passes the fixed kicker "Your top Short" to TideReportKt.Kicker. Its INSTANCE is wrapped as
 * lambda_13 in ComposableSingletons$TideReportKt.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$5 implements Function2 {

    public static final ComposableSingletons$TideReportKt$5 INSTANCE = new ComposableSingletons$TideReportKt$5();

    @Override
    public Object invoke(Object a, Object b) {
        // The boxed integer is unboxed through Number.intValue, so any Number subtype is accepted.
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
        TideReportKt.Kicker("Your top Short", $composer, 6);
    }

    public ComposableSingletons$TideReportKt$5() {}
}
