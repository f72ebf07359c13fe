/*
 * A no-argument callback whose constructor index picks which of seven static factories invoke
 * calls. The instance keeps no other state, so repeated calls always reach the same factory and
 * return its result unchanged.
 */
package com.dranevia.social.ui.custom;

import kotlin.jvm.functions.Function0;

public final class CustomPageSupplier implements Function0 {
    public final int index;

    public CustomPageSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 5 have their own cases. Index 6 and any other value, including negatives,
        // reach TabBarStyle.defaultStyle.
        switch (this.index) {
            case 0:
                return CustomPagesKt$CustomHome$1$1$1.openBackdrops();
            case 1:
                return CustomPagesKt$CustomHome$1$1$1.openStyle();
            case 2:
                return CustomPagesKt$CustomHome$1$1$1.openAppearance();
            case 3:
                return BackdropsKt.defaultBackdropOn();
            case 4:
                return BackdropsKt.defaultBackdropLook();
            case 5:
                return StyleBitsKt.defaultStyleBits();
            default:
                return TabBarStyle.defaultStyle();
        }
    }
}
