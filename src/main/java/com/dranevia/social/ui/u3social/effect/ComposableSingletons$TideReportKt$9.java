/*
 * Passes the fixed kicker "Your waves" to TideReportKt.Kicker. Its INSTANCE is wrapped as
 * lambda_17 in ComposableSingletons$TideReportKt.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$9 implements Function2 {

    public static final ComposableSingletons$TideReportKt$9 INSTANCE = new ComposableSingletons$TideReportKt$9();

    @Override
    public Object invoke(Object a, Object b) {
        // Every call returns B5.Unit.INSTANCE; the drawing itself produces no value.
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
        TideReportKt.Kicker("Your waves", $composer, 6);
    }

    public ComposableSingletons$TideReportKt$9() {}
}
