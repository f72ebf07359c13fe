/*
 * Passes the fixed headline "They kept the likes rolling in" to TideReportKt.Headline. Its
 * INSTANCE is wrapped as lambda_16 in ComposableSingletons$TideReportKt.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$8 implements Function2 {

    public static final ComposableSingletons$TideReportKt$8 INSTANCE = new ComposableSingletons$TideReportKt$8();

    @Override
    public Object invoke(Object a, Object b) {
        invoke((Composer) a, ((Number) b).intValue());
        return B5.Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The body is left undrawn only when the low bits equal 2 and impl.D() is true, in which
        // case impl.Q() runs first.
        if (($changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) $composer;
            if (impl.D()) {
                impl.Q();
                return;
            }
        }
        TideReportKt.Headline("They kept the likes rolling in", $composer, 6);
    }

    public ComposableSingletons$TideReportKt$8() {}
}
