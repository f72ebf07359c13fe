/*
 * A one-argument action that casts the value to Boolean and passes it to one of four change
 * handlers. Variants 0, 1 and 2 go to onSwitchChanged, onOptionChanged and onSettingChanged on
 * SeaGlassPageKt$SeaGlassPage$1$1$1, and any other value goes to
 * SeaGlassPageKt$SeaGlassPage$1$1$2.onSwitchChanged.
 */
package com.dranevia.social.ui.u4;

public final class BooleanAction implements P5.c_2 {
    public final int variant;

    public BooleanAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        // The cast runs before the switch; a non-Boolean value throws, while null passes through
        // to the handler.
        Boolean checked = (Boolean) value;
        switch (variant) {
            case 0:
                return SeaGlassPageKt$SeaGlassPage$1$1$1.onSwitchChanged(checked);
            case 1:
                return SeaGlassPageKt$SeaGlassPage$1$1$1.onOptionChanged(checked);
            case 2:
                return SeaGlassPageKt$SeaGlassPage$1$1$1.onSettingChanged(checked);
            default:
                return SeaGlassPageKt$SeaGlassPage$1$1$2.onSwitchChanged(checked);
        }
    }
}
