/*
 * Shows the icon from B6.d_2.w() labelled "Share this card" and passes TideReportKt.White. Its
 * INSTANCE is wrapped as lambda_1 in ComposableSingletons$TideReportKt, the only entry there whose
 * field number matches its class number.
 */
package com.dranevia.social.ui.u3social.effect;

import M0.IconKt;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$1 implements Function2 {

    public static final ComposableSingletons$TideReportKt$1 INSTANCE = new ComposableSingletons$TideReportKt$1();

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
        // Unlike $14, which uses the same icon, this call passes a label and White.
        IconKt.Icon(B6.d_2.w(), "Share this card", null, TideReportKt.White, $composer, 3120, 4);
    }

    public ComposableSingletons$TideReportKt$1() {}
}
