package com.dranevia.social.ui.u3social.effect;

import J1.TextStyle;

import M0.O6;
import M0.TextKt;
import M0.Typography;

import P5.Function2;

import Q0.Z0_2;
import Q0.Composer;
import Q0.ComposerImpl;

final class ComposableSingletons$TideReportKt$19 implements Function2 {

    public static final ComposableSingletons$TideReportKt$19 INSTANCE = new ComposableSingletons$TideReportKt$19();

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
        // As in $13, the composer is cast to ComposerImpl here on every call past the guard, so
        // other Composer types fail.
        Z0_2 localStyles = O6.a;
        // The m style is used as it is, whereas $13 derives a new style before drawing.
        TextStyle captionStyle = ((Typography) ((ComposerImpl) $composer).l(localStyles)).m;
        TextKt.Text("Tap to dive in \u2192", null, TideReportKt.Dim, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, $composer, 390, 0, 65530);
    }

    public ComposableSingletons$TideReportKt$19() {}
}
