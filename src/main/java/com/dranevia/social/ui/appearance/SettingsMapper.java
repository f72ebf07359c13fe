/*
 * Wraps another Function1 so it can be applied to RippleSettings. invoke casts its argument to
 * RippleSettings, then passes the wrapped function and the settings to applyLook for index 0 or to
 * dayNightTheme otherwise.
 */
package com.dranevia.social.ui.appearance;

import kotlin.jvm.functions.Function1;

import com.dranevia.social.data.RippleSettings;

public final class SettingsMapper implements Function1 {
    public final int index;
    public final Function1 function;

    public SettingsMapper(Function1 function1, int index) {
        this.index = index;
        this.function = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        Function1 function1 = this.function;
        RippleSettings rippleSettings = (RippleSettings) obj;
        switch (index) {
            case 0:
                return U3LookStore.applyLook(function1, rippleSettings);
            default:
                return U3HubKt.dayNightTheme(function1, rippleSettings);
        }
    }
}
