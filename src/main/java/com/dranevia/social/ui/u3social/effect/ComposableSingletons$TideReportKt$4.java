/*
 * Passes the fixed kicker "Your top post" to TideReportKt.Kicker. Its INSTANCE is wrapped as
 * lambda_12 in ComposableSingletons$TideReportKt.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$4 implements Function2 {

    public static final ComposableSingletons$TideReportKt$4 INSTANCE = new ComposableSingletons$TideReportKt$4();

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
        // Kicker is given the fixed value 6 instead of the incoming $changed.
        TideReportKt.Kicker("Your top post", $composer, 6);
    }

    public ComposableSingletons$TideReportKt$4() {}
}
