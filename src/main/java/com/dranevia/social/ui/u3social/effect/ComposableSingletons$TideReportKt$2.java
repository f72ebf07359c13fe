/*
 * Passes the fixed kicker "New faces" to TideReportKt.Kicker. Its INSTANCE is wrapped as lambda_10
 * in ComposableSingletons$TideReportKt, not lambda_2.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$2 implements Function2 {

    public static final ComposableSingletons$TideReportKt$2 INSTANCE = new ComposableSingletons$TideReportKt$2();

    @Override
    public Object invoke(Object a, Object b) {
        invoke((Composer) a, ((Number) b).intValue());
        return B5.Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Skipping happens only for a low-bit value of 2 together with a true impl.D().
        if (($changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) $composer;
            if (impl.D()) {
                impl.Q();
                return;
            }
        }
        TideReportKt.Kicker("New faces", $composer, 6);
    }

    public ComposableSingletons$TideReportKt$2() {}
}
