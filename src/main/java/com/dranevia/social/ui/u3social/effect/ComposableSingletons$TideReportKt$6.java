/*
 * Passes the fixed headline "Your most-watched Short" to TideReportKt.Headline. Its INSTANCE is
 * wrapped as lambda_14 in ComposableSingletons$TideReportKt.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$6 implements Function2 {

    public static final ComposableSingletons$TideReportKt$6 INSTANCE = new ComposableSingletons$TideReportKt$6();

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
        // Headline always receives 6 here, regardless of the $changed value that was passed in.
        TideReportKt.Headline("Your most-watched Short", $composer, 6);
    }

    public ComposableSingletons$TideReportKt$6() {}
}
