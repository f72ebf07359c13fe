/*
 * Draws ComponentsKt.RippleArt_iJQMabo. Its first argument is built by c_2.p from n_2.b, 160 and
 * 104, and its second by v_2.c from 0.92f and TideReportKt.White. The INSTANCE is wrapped as
 * lambda_19.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

import c1.n_2;

import com.dranevia.social.ui.common.ComponentsKt;

import j1.v_2;

final class ComposableSingletons$TideReportKt$11 implements Function2 {

    public static final ComposableSingletons$TideReportKt$11 INSTANCE = new ComposableSingletons$TideReportKt$11();

    @Override
    public Object invoke(Object a, Object b) {
        invoke((Composer) a, ((Number) b).intValue());
        return B5.Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // With $changed of 2 or 6, impl.D() decides whether impl.Q() runs and the art is left
        // undrawn.
        if (($changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) $composer;
            if (impl.D()) {
                impl.Q();
                return;
            }
        }
        ComponentsKt.RippleArt_iJQMabo(androidx.compose.foundation.layout.c_2.p(n_2.b, 160, 104), v_2.c(0.92f, TideReportKt.White), $composer, 54, 0);
    }

    public ComposableSingletons$TideReportKt$11() {}
}
