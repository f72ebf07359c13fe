/*
 * Passes the fixed headline "The topics you rode most" to TideReportKt.Headline. Its INSTANCE is
 * wrapped as lambda_18, not lambda_10, in ComposableSingletons$TideReportKt.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$10 implements Function2 {

    public static final ComposableSingletons$TideReportKt$10 INSTANCE = new ComposableSingletons$TideReportKt$10();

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
        // The incoming $changed is not forwarded; Headline always receives 6.
        TideReportKt.Headline("The topics you rode most", $composer, 6);
    }

    public ComposableSingletons$TideReportKt$10() {}
}
