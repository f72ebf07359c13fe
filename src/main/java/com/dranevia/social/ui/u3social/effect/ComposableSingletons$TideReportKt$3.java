/*
 * Passes the fixed kicker "What you made" to TideReportKt.Kicker. Its INSTANCE is wrapped as
 * lambda_11 in ComposableSingletons$TideReportKt.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$3 implements Function2 {

    public static final ComposableSingletons$TideReportKt$3 INSTANCE = new ComposableSingletons$TideReportKt$3();

    @Override
    public Object invoke(Object a, Object b) {
        invoke((Composer) a, ((Number) b).intValue());
        return B5.Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // A $changed of 6 gives 6 & 3 = 2, which leads to the impl.D() check; 5 gives 1 and always
        // draws.
        if (($changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) $composer;
            if (impl.D()) {
                impl.Q();
                return;
            }
        }
        TideReportKt.Kicker("What you made", $composer, 6);
    }

    public ComposableSingletons$TideReportKt$3() {}
}
