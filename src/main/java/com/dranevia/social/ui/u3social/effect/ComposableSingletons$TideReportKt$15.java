/*
 * Draws the fixed text "Save to Photos" through TextKt.Text. Its INSTANCE is wrapped as lambda_4
 * in ComposableSingletons$TideReportKt.
 */
package com.dranevia.social.ui.u3social.effect;

import M0.TextKt;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$15 implements Function2 {

    public static final ComposableSingletons$TideReportKt$15 INSTANCE = new ComposableSingletons$TideReportKt$15();

    @Override
    public Object invoke(Object a, Object b) {
        // A non-Number second argument throws ClassCastException before anything is drawn; the
        // result is always B5.Unit.INSTANCE.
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
        TextKt.Text("Save to Photos", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
    }

    public ComposableSingletons$TideReportKt$15() {}
}
