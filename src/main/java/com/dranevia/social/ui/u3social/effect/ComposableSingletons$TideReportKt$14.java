/*
 * Shows the icon from B6.d_2.w() with no label. Its INSTANCE is wrapped as lambda_3 in
 * ComposableSingletons$TideReportKt.
 */
package com.dranevia.social.ui.u3social.effect;

import M0.IconKt;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$14 implements Function2 {

    public static final ComposableSingletons$TideReportKt$14 INSTANCE = new ComposableSingletons$TideReportKt$14();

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
        // This uses the same icon source as $1, but passes no label and no White.
        IconKt.Icon(B6.d_2.w(), null, null, 0L, $composer, 48, 12);
    }

    public ComposableSingletons$TideReportKt$14() {}
}
