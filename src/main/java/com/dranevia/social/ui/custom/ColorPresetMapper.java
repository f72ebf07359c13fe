/*
 * Binds a ColorPreset into a one-argument callback. invoke passes the preset, with the cast
 * argument, to setPresetSemantics or applyPresetSettings, chosen by the index given at
 * construction.
 */
package com.dranevia.social.ui.custom;

import H1.x_2;

import kotlin.jvm.functions.Function1;

import com.dranevia.social.data.RippleSettings;
import com.dranevia.social.ui.theme.ColorPreset;

public final class ColorPresetMapper implements Function1 {
    public final int index;
    public final ColorPreset preset;

    public ColorPresetMapper(ColorPreset colorPreset, int index) {
        this.index = index;
        this.preset = colorPreset;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        ColorPreset colorPreset = this.preset;
        // Index 0 expects an x_2 argument and every other index expects RippleSettings. Passing
        // the wrong type throws ClassCastException at the cast.
        switch (index) {
            case 0:
                return CustomPagesKt$StylePage$1$1$1$1$1.setPresetSemantics(colorPreset, (x_2) obj);
            default:
                return CustomPagesKt$StylePage$1$1$1$1$1.applyPresetSettings(colorPreset, (RippleSettings) obj);
        }
    }
}
