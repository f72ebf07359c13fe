/*
 * Returns a default value chosen by kind each time it is invoked. Kinds 0 to 3 call the ThemeKt
 * lambdas for settings, dark mode, brand and spacing, and kind 4 asks ThemeMode. Kinds 5 to 9
 * return the static b fields of p6 classes, and kind 10 returns z4.d_2.a. Any other kind,
 * including a negative one, returns r_2.a.
 */
package com.dranevia.social.ui.theme;

import P5.a_2;

import Q0.Z0_2;

import p6.A_2;
import p6.D_2;
import p6.g_2;
import p6.t_2;
import p6.w_2;

import z4.r_2;

/** Shared no-argument supplier; {@code kind} selects which default it returns. */
public final class ThemeDefaultsSupplier implements a_2 {

    public final int kind;

    public ThemeDefaultsSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return ThemeKt.Settings$lambda$9();
            case 1:
                return ThemeKt.IsDark$lambda$8();
            case 2:
                return ThemeKt.Brand$lambda$7();
            case 3:
                return ThemeKt.Spacing$lambda$6();
            case 4:
                return ThemeMode.lazyInit();
            case 5:
                return D_2.b;
            case 6:
                return w_2.b;
            case 7:
                return t_2.b;
            case 8:
                return A_2.b;
            case 9:
                return g_2.b;
            case 10:
                {
                    Z0_2 local = z4.w_2.a;
                    return z4.d_2.a;
                }
            default:
                return r_2.a;
        }
    }
}
