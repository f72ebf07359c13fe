/*
 * Binds one chosen value, such as a theme mode, font, tab, wallpaper, muted user, tab order or
 * change function, to one of seventeen update functions. The result is a one-argument callable: it
 * receives the current ThemeConfig or RippleSettings and returns whatever the chosen function
 * builds from that state and the bound value. The bound value and the descriptor never change
 * after construction, so each option in a picker needs its own instance.
 */
package com.dranevia.social.ui.settings;

import com.dranevia.social.data.Autoplay;
import com.dranevia.social.data.BubbleStyle;
import com.dranevia.social.data.ChatWallpaper;
import com.dranevia.social.data.CommentSort;
import com.dranevia.social.data.Density;
import com.dranevia.social.data.MainTab;
import com.dranevia.social.data.RippleSettings;
import com.dranevia.social.data.ShortsChrome;
import com.dranevia.social.data.UiFont;
import com.dranevia.social.data.UserProfile;
import com.dranevia.social.data.Visibility;
import com.dranevia.social.ui.theme.ColorSource;
import com.dranevia.social.ui.theme.PaletteStyle;
import com.dranevia.social.ui.theme.ThemeConfig;
import com.dranevia.social.ui.theme.ThemeMode;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class SettingsValueSetterDispatcher implements Function1 {
    public final int descriptor;
    /**
     * Its runtime type must match the cast in the descriptor's case. The constructor does not
     * check this, so a mismatch surfaces only when invoke is called, as a ClassCastException.
     */
    public final Object value;

    public SettingsValueSetterDispatcher(int descriptor, Object value) {
        this.descriptor = descriptor;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p0) {
        // Descriptors 0, 1, 2 and 15 expect p0 to be a ThemeConfig and all others expect
        // RippleSettings, so the descriptor and the state object passed in must agree.
        switch (this.descriptor) {
            case 0: return AppearanceKt$AppearanceSection$1.withColorSource((ColorSource) this.value, (ThemeConfig) p0);
            case 1: return AppearanceKt$AppearanceSection$1.withThemeMode((ThemeMode) this.value, (ThemeConfig) p0);
            case 2: return AppearanceKt$AppearanceSection$5.withPaletteStyle((PaletteStyle) this.value, (ThemeConfig) p0);
            // The accent is held boxed as an Integer, so a null value reaches the target
            // unchanged.
            case 3: return AppearanceKt$AppearanceSection$5.withDeleteAccent((Integer) this.value, (RippleSettings) p0);
            case 4: return AppearanceKt$AppearanceSection$6.withDensity((Density) this.value, (RippleSettings) p0);
            case 5: return AppearanceKt$AppearanceSection$6$1$1.withFont((UiFont) this.value, (RippleSettings) p0);
            case 6: return AppearanceKt$AppearanceSection$7.withStartTab((MainTab) this.value, (RippleSettings) p0);
            case 7: return AppearanceKt$AppearanceSection$8.withShortsChrome((ShortsChrome) this.value, (RippleSettings) p0);
            case 8: return AppearanceKt$AppearanceSection$8.withWallpaper((ChatWallpaper) this.value, (RippleSettings) p0);
            case 9: return AppearanceKt$AppearanceSection$8.withBubbleStyle((BubbleStyle) this.value, (RippleSettings) p0);
            case 10: return SectionsKt$ContentSection$1.withAutoplay((Autoplay) this.value, (RippleSettings) p0);
            case 11: return SectionsKt$ContentSection$3.withDefaultVisibility((Visibility) this.value, (RippleSettings) p0);
            case 12: return SectionsKt$ContentSection$3.withDefaultCommentSort((CommentSort) this.value, (RippleSettings) p0);
            case 13: return SectionsKt$PrivacySection$4$5$1.withoutMutedUser((UserProfile) this.value, (RippleSettings) p0);
            // The cast is to ArrayList rather than List, so a tab order held in any other List
            // implementation throws ClassCastException here.
            case 14: return AppearanceKt.withTabOrder((ArrayList) this.value, (RippleSettings) p0);
            // Both the bound value and the argument are ThemeConfig, so a swap of the two goes
            // undetected by the casts.
            case 15: return AppearanceKt.selectFirstTheme((ThemeConfig) this.value, (ThemeConfig) p0);
            // Descriptor 16 and every unlisted code arrive here, where the bound value must be a
            // Function1 and p0 must be a RippleSettings.
            default: return AppearanceKt.withThemeChange((Function1) this.value, (RippleSettings) p0);
        }
    }

}
