/*
 * A one-argument callback that pairs one captured argument with each incoming value and passes
 * both to one of nine static helpers chosen by index. The captured argument is held as Object and
 * cast only inside the chosen branch, so its real type must match the index: ThemeMode for 0,
 * RippleSettings for 1, b0_2 for 2, NavIndicator, NavIcons or CornerStyle for 3 to 5, LookCode for
 * 6, ThemeConfig for 7, and TabBarStyle otherwise.
 */
package com.dranevia.social.ui.appearance;

import Q0.b0_2;

import kotlin.jvm.functions.Function1;

import com.dranevia.social.data.RippleSettings;
import com.dranevia.social.ui.custom.TabBarStyle;
import com.dranevia.social.ui.theme.ThemeConfig;
import com.dranevia.social.ui.theme.ThemeMode;

public final class ThemeSettingMapper implements Function1 {
    public final int index;
    public final Object argument;

    public ThemeSettingMapper(int index, Object obj) {
        this.index = index;
        this.argument = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        Object obj2 = this.argument;
        switch (index) {
            case 0:
                return U3HubKt$U3DayNightPage$2$1.withThemeMode((ThemeMode) obj2, (ThemeConfig) obj);
            case 1:
                // Both values here are RippleSettings: the captured one comes first and the
                // incoming one second.
                return U3HubKt$U3HubPage$1.keepSettings((RippleSettings) obj2, (RippleSettings) obj);
            case 2:
                return U3HubKt$U3HubPage$1.onQueryChange((b0_2) obj2, (String) obj);
            case 3:
                return U3HubKt$U3NavPage$1$2.withNavIndicator((NavIndicator) obj2, (U3Look) obj);
            case 4:
                return U3HubKt$U3NavPage$1$2.withNavIcons((NavIcons) obj2, (U3Look) obj);
            case 5:
                return U3HubKt$U3ShapePage$1$1.withCornerStyle((CornerStyle) obj2, (U3Look) obj);
            case 6:
                return LookCodes.applyTo((LookCode) obj2, (RippleSettings) obj);
            case 7:
                return U3App.applyLegacyTheme((ThemeConfig) obj2, (RippleSettings) obj);
            default:
                return U3App.withTabBarStyle((TabBarStyle) obj2, (RippleSettings) obj);
        }
    }
}
