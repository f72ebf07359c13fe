/*
 * One-argument callback that draws either a ribbon or a wallpaper onto the l1.e_2 it receives. The
 * constructor that was used fixes notch, and notch decides how invoke casts the untyped rim, sheen
 * and extra fields back.
 */
package com.dranevia.social.ui.engage;

import com.dranevia.social.data.ChatWallpaper;
import com.dranevia.social.ui.theme.Brand;
import com.dranevia.social.ui.custom.WallpapersKt;

public final class WallpaperLambda implements P5.c_2 {
    public final Object extra;
    public final boolean indicator;
    public final int notch;
    public final Object rim;
    public final Object sheen;
    public final long value;

    public WallpaperLambda(Q0.X_2 rim, long value, ChatWallpaper sheen, Brand extra, boolean indicator) {
        // The ChatWallpaper constructor sets notch 1, which invoke handles in its default branch
        // by calling WallpapersKt.drawWallpaper.
        this.notch = 1;
        this.rim = rim;
        this.value = value;
        this.sheen = sheen;
        this.extra = extra;
        this.indicator = indicator;
    }

    public WallpaperLambda(j1.v_2 rim, long value, Ribbon sheen, boolean indicator, Q0.Y0_2 extra) {
        // Notch 0 goes to IdentityUiKt.drawRibbon, so rim must hold a j1.v_2, sheen a Ribbon and
        // extra a Q0.Y0_2.
        this.notch = 0;
        this.rim = rim;
        this.value = value;
        this.sheen = sheen;
        this.indicator = indicator;
        this.extra = extra;
    }

    @Override // P5.c_2
    public final Object invoke(Object arg) {
        int i = this.notch;
        l1.e_2 stroke = (l1.e_2) arg;
        switch (i) {
            case 0:
                return IdentityUiKt.drawRibbon((j1.v_2) rim, this.value, (Ribbon) sheen, this.indicator, (Q0.Y0_2) extra, stroke);
            default:
                // drawWallpaper takes extra before indicator, the reverse of the drawRibbon order,
                // so the two calls cannot share one argument list.
                return WallpapersKt.drawWallpaper((Q0.X_2) rim, this.value, (ChatWallpaper) sheen, (Brand) extra, this.indicator, stroke);
        }
    }
}
