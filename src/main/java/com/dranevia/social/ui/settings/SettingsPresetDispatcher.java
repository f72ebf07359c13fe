/*
 * Holds one value and runs one of four no-argument actions on it when invoked: selecting a colour
 * preset, selecting a font, a clear action given a callback, or running a wrapped action.
 */
package com.dranevia.social.ui.settings;

import com.dranevia.social.data.UiFont;
import com.dranevia.social.ui.theme.ColorPreset;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsPresetDispatcher implements Function0 {
    public final int descriptor;
    /**
     * Its type must fit the case: ColorPreset for 0, UiFont for 1, Function1 for 2, and Function0
     * for 3 and any other code. A mismatch throws ClassCastException only when invoked.
     */
    public final Object value;

    public SettingsPresetDispatcher(int descriptor, Object value) {
        this.descriptor = descriptor;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.descriptor) {
            case 0: return AppearanceKt$AppearanceSection$2$1.selectPreset((ColorPreset) this.value);
            case 1: return AppearanceKt$AppearanceSection$6$1$1.selectFont((UiFont) this.value);
            case 2: return SettingsScreensKt$SearchBar$1.clear((Function1) this.value);
            default: return KitKt.invokeAction((Function0) this.value);
        }
    }

}
