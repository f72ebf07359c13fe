/*
 * Shows the icon from C5.C_2.j() labelled "Close" and passes TideReportKt.White. Its INSTANCE is
 * wrapped as lambda_6 in ComposableSingletons$TideReportKt.
 */
package com.dranevia.social.ui.u3social.effect;

import M0.IconKt;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$17 implements Function2 {

    public static final ComposableSingletons$TideReportKt$17 INSTANCE = new ComposableSingletons$TideReportKt$17();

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
        // The flags 3120 and 4 match those in $1, which also passes a label and White.
        IconKt.Icon(C5.C_2.j(), "Close", null, TideReportKt.White, $composer, 3120, 4);
    }

    public ComposableSingletons$TideReportKt$17() {}
}
