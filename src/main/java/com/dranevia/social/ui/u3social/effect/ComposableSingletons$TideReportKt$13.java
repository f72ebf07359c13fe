/*
 * Draws "That's your tide" in TideReportKt.White with a style derived from the current Typography.
 * Its INSTANCE is wrapped as lambda_20, the last entry in ComposableSingletons$TideReportKt.
 */
package com.dranevia.social.ui.u3social.effect;

import J1.TextStyle;

import M0.O6;
import M0.TextKt;
import M0.Typography;

import P5.Function2;

import Q0.Z0_2;
import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$13 implements Function2 {

    public static final ComposableSingletons$TideReportKt$13 INSTANCE = new ComposableSingletons$TideReportKt$13();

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
        // This path always casts $composer to ComposerImpl, not only inside the guard, so any
        // other Composer implementation throws ClassCastException here.
        Z0_2 localStyles = O6.a;
        // The style comes from TextStyle.b, which is given the Typography's c field, O1.z_2.k0 in
        // the third slot, zeros and nulls elsewhere, and the mask 16777211.
        TextStyle style = TextStyle.b(((Typography) ((ComposerImpl) $composer).l(localStyles)).c, 0L, 0L, O1.z_2.k0, null, null, null, 0L, null, null, 0, 0L, null, null, 16777211);
        // The style is rebuilt on every call that gets past the guard; nothing caches it.
        TextKt.Text("That's your tide", null, TideReportKt.White, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, $composer, 390, 0, 65530);
    }

    public ComposableSingletons$TideReportKt$13() {}
}
