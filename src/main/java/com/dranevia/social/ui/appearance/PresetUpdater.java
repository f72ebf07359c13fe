/*
 * Binds a ColorPreset into a one-argument callback whose index picks the target. Indices 0 and 1
 * pass the preset, with an H1.x_2 argument, to two different setPresetSemantics helpers. Any other
 * index passes it with a U3Look to applyPresetToLook.
 */
package com.dranevia.social.ui.appearance;

import kotlin.jvm.functions.Function1;

import com.dranevia.social.ui.theme.ColorPreset;

public final class PresetUpdater implements Function1 {
    public final int index;
    public final ColorPreset preset;

    public PresetUpdater(ColorPreset colorPreset, int index) {
        this.index = index;
        this.preset = colorPreset;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        ColorPreset colorPreset = this.preset;
        switch (index) {
            case 0:
                return U3HubKt$U3AccentsPage$2$7$1.setPresetSemantics(colorPreset, (H1.x_2) obj);
            case 1:
                return U3HubKt$U3DayNightPage$2$2$2.setPresetSemantics(colorPreset, (H1.x_2) obj);
            default:
                return U3HubKt$U3DayNightPage$2$2$2.applyPresetToLook(colorPreset, (U3Look) obj);
        }
    }
}
