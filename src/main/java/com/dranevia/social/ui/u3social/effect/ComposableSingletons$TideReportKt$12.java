/*
 * Draws the fixed text "Share this card" through TextKt.Text with every other argument null or
 * zero. Its INSTANCE is wrapped as lambda_2 in ComposableSingletons$TideReportKt.
 */
package com.dranevia.social.ui.u3social.effect;

import M0.TextKt;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$12 implements Function2 {

    public static final ComposableSingletons$TideReportKt$12 INSTANCE = new ComposableSingletons$TideReportKt$12();

    @Override
    public Object invoke(Object a, Object b) {
        invoke((Composer) a, ((Number) b).intValue());
        return B5.Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // When $changed is 3, 3 & 3 = 3 and the text is always drawn; only 2 & 3 consults
        // impl.D().
        if (($changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) $composer;
            if (impl.D()) {
                impl.Q();
                return;
            }
        }
        TextKt.Text("Share this card", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
    }

    public ComposableSingletons$TideReportKt$12() {}
}
