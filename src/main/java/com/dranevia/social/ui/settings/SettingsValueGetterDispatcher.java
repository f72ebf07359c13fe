/*
 * Routes a single argument, by a fixed integer, to one of thirty handlers for settings controls,
 * and captures no value of its own. Most adjacent descriptors form pairs on the same argument
 * type, such as 0 and 1 on ThemeMode, 2 and 3 on ColorSource, 15 and 16 on Density, and 18 and 19
 * on MainTab. In each pair, the first function is named for a label or format and the second for a
 * selection or change. Because nothing is stored besides the descriptor, all instances with the
 * same descriptor behave identically.
 */
package com.dranevia.social.ui.settings;

import com.dranevia.social.data.BubbleStyle;
import com.dranevia.social.data.ChatWallpaper;
import com.dranevia.social.data.Density;
import com.dranevia.social.data.MainTab;
import com.dranevia.social.data.RippleSettings;
import com.dranevia.social.data.ShortsChrome;
import com.dranevia.social.ui.theme.ColorSource;
import com.dranevia.social.ui.theme.PaletteStyle;
import com.dranevia.social.ui.theme.ThemeMode;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SettingsValueGetterDispatcher implements Function1 {
    /**
     * Selects both the target function and the type p0 must have; nothing else differs between
     * instances.
     */
    public final int descriptor;

    public SettingsValueGetterDispatcher(int descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke(Object p0) {
        // p0 is Float for 4, 5, 8, 9 and 11 to 14, Integer for 10, Boolean for 17 and the default,
        // RippleSettings for 26, Map.Entry for 28, and the enum-like setting type of the named
        // function otherwise.
        switch (this.descriptor) {
            case 0: return AppearanceKt$AppearanceSection$1.modeLabel((ThemeMode) p0);
            case 1: return AppearanceKt$AppearanceSection$1.onModeSelected((ThemeMode) p0);
            case 2: return AppearanceKt$AppearanceSection$1.sourceLabel((ColorSource) p0);
            case 3: return AppearanceKt$AppearanceSection$1.onSourceSelected((ColorSource) p0);
            // Cases 4 and 5 both take a Float but reach different formatters, so two sliders of
            // the same numeric type still need distinct descriptors.
            case 4: return AppearanceKt$AppearanceSection$3.formatDegrees((Float) p0);
            case 5: return AppearanceKt$AppearanceSection$3.formatWholeNumber((Float) p0);
            case 6: return AppearanceKt$AppearanceSection$5.paletteStyleLabel((PaletteStyle) p0);
            case 7: return AppearanceKt$AppearanceSection$5.onPaletteStyleChanged((PaletteStyle) p0);
            case 8: return AppearanceKt$AppearanceSection$5.formatContrast((Float) p0);
            case 9: return AppearanceKt$AppearanceSection$5.onContrastChanged((Float) p0);
            // Unlike the other picker cases, this one has no label partner before it: descriptor
            // 10 takes only the picked Integer.
            case 10: return AppearanceKt$AppearanceSection$5.onDeleteAccentPicked((Integer) p0);
            case 11: return AppearanceKt$AppearanceSection$6.formatTextScale((Float) p0);
            case 12: return AppearanceKt$AppearanceSection$6.onTextScaleChanged((Float) p0);
            case 13: return AppearanceKt$AppearanceSection$6.formatLineSpacing((Float) p0);
            case 14: return AppearanceKt$AppearanceSection$6.onLineSpacingChanged((Float) p0);
            case 15: return AppearanceKt$AppearanceSection$6.densityLabel((Density) p0);
            case 16: return AppearanceKt$AppearanceSection$6.onDensityChanged((Density) p0);
            case 17: return AppearanceKt$AppearanceSection$7.setNavLabels((Boolean) p0);
            case 18: return AppearanceKt$AppearanceSection$7.getTabLabel((MainTab) p0);
            case 19: return AppearanceKt$AppearanceSection$7.setStartTab((MainTab) p0);
            case 20: return AppearanceKt$AppearanceSection$8.getShortsChromeLabel((ShortsChrome) p0);
            case 21: return AppearanceKt$AppearanceSection$8.setShortsChrome((ShortsChrome) p0);
            case 22: return AppearanceKt$AppearanceSection$8.getBubbleLabel((BubbleStyle) p0);
            case 23: return AppearanceKt$AppearanceSection$8.setBubbleStyle((BubbleStyle) p0);
            case 24: return AppearanceKt$AppearanceSection$8.getWallpaperLabel((ChatWallpaper) p0);
            case 25: return AppearanceKt$AppearanceSection$8.setWallpaper((ChatWallpaper) p0);
            // This is the only case that receives the whole RippleSettings rather than a single
            // option or number.
            case 26: return AppearanceKt$AppearanceSection$9.withClearedProfileAccent((RippleSettings) p0);
            case 27: return ExtraKt$DeveloperScreen$1$1$2.formatDebugRow((B5.k_2) p0);
            // Takes one map entry at a time, so callers pass each entry of a Map individually
            // rather than the Map itself.
            case 28: return ExtraKt$DeveloperScreen$1$1$2.formatScoreEntry((Map.Entry) p0);
            // Descriptor 29 and any unlisted code reach this handler, which requires a Boolean.
            default: return SectionsKt$A11ySection$1.setLargeText((Boolean) p0);
        }
    }

}
