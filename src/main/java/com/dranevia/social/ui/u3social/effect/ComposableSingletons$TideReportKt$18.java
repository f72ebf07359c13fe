/*
 * Passes the fixed kicker "Tide Report" to TideReportKt.Kicker. Its INSTANCE is wrapped as
 * lambda_7 in ComposableSingletons$TideReportKt.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$18 implements Function2 {

    public static final ComposableSingletons$TideReportKt$18 INSTANCE = new ComposableSingletons$TideReportKt$18();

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
        // Kicker always receives 6, whatever $changed this body was given.
        TideReportKt.Kicker("Tide Report", $composer, 6);
    }

    public ComposableSingletons$TideReportKt$18() {}
}
