/*
 * Passes the fixed kicker "Your top fans" to TideReportKt.Kicker. Its INSTANCE is wrapped as
 * lambda_15 in ComposableSingletons$TideReportKt.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$7 implements Function2 {

    public static final ComposableSingletons$TideReportKt$7 INSTANCE = new ComposableSingletons$TideReportKt$7();

    @Override
    public Object invoke(Object a, Object b) {
        invoke((Composer) a, ((Number) b).intValue());
        return B5.Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The cast to ComposerImpl happens only inside this branch, so other Composer types still
        // reach Kicker.
        if (($changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) $composer;
            if (impl.D()) {
                impl.Q();
                return;
            }
        }
        TideReportKt.Kicker("Your top fans", $composer, 6);
    }

    public ComposableSingletons$TideReportKt$7() {}
}
