/*
 * Holds no state besides kind. Kind 0 returns dayFormatter's result, kind 1 returns
 * monthFormatter's, and any other value returns dismissLandfallRequest's. Nothing is stored here,
 * so every invoke calls its target again.
 */
package com.dranevia.social.ui.landfall;

import P5.a_2;

/** No-argument callback without captured state; {@code kind} selects which one runs. */
public final class LandfallFormatThunk implements a_2 {
    public final int kind;

    public LandfallFormatThunk(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LandfallFormat.dayFormatter();
            case 1:
                return LandfallFormat.monthFormatter();
            default:
                return LandfallSheetKt.dismissLandfallRequest();
        }
    }
}
