/*
 * Passes the fixed kicker "The tide came in" to TideReportKt.Kicker. Its INSTANCE is wrapped as
 * lambda_9 in ComposableSingletons$TideReportKt.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$20 implements Function2 {

    /**
     * The class holds no state, so this one instance serves every wrapper and caller.
     */
    public static final ComposableSingletons$TideReportKt$20 INSTANCE = new ComposableSingletons$TideReportKt$20();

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
        TideReportKt.Kicker("The tide came in", $composer, 6);
    }

    public ComposableSingletons$TideReportKt$20() {}
}
