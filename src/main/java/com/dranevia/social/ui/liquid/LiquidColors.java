/*
 * Holds the fixed colour palette as packed long values. Each value is converted once at class
 * load, through b0_2.e or b0_2.c, and its getter returns it unchanged. Most surfaces come as Light
 * and Dark pairs (Page, Card, Text, Sub, Divider, Track, Glass), and the caller chooses between
 * the two getters. The static block also builds a list of sixteen tint swatches by wrapping each
 * converted value in x_2. All fields are static and are set before any getter can run.
 */
package com.dranevia.social.ui.liquid;

import D5.n_2;
import D5.o_2;

import j1.b0_2;
import j1.x_2;

import java.util.ArrayList;
import java.util.List;

public final class LiquidColors {
    public static final LiquidColors INSTANCE = new LiquidColors();

    private static final long Accent = b0_2.e(4282219519L);

    private static final long AccentPressed = b0_2.e(4281033702L);

    private static final long ActiveTile = b0_2.e(4280640511L);

    private static final long Destructive = b0_2.e(4294919482L);

    private static final long Positive = b0_2.e(4281389400L);

    private static final long Warning = b0_2.e(4294946848L);

    /**
     * OnWallpaper, GlassRimHi and CardLight are built from the same long, so they are equal, but
     * changing one does not change the others.
     */
    private static final long OnWallpaper = b0_2.e(4294967295L);

    private static final long OnWallpaperDim = b0_2.e(3657433087L);

    /**
     * LabelShadow, DividerLight and DividerDark pass an int to b0_2.c, while the rest pass a long
     * to b0_2.e; keep that form when editing them.
     */
    private static final long LabelShadow = b0_2.c(1711276032);

    private static final long GlassDark = b0_2.e(4280033060L);

    private static final long GlassLight = b0_2.e(4294441210L);

    private static final long GlassRimHi = b0_2.e(4294967295L);

    private static final long PageLight = b0_2.e(4294243831L);

    private static final long PageDark = b0_2.e(4279111699L);

    private static final long CardLight = b0_2.e(4294967295L);

    private static final long CardDark = b0_2.e(4279967267L);

    private static final long TextLight = b0_2.e(4279309078L);

    private static final long TextDark = b0_2.e(4294112245L);

    private static final long SubLight = b0_2.e(4287270808L);

    private static final long SubDark = b0_2.e(4287731874L);

    private static final long DividerLight = b0_2.c(335544320);

    private static final long DividerDark = b0_2.c(536870911);

    private static final long TrackLight = b0_2.e(4293125608L);

    private static final long TrackDark = b0_2.e(4281546557L);

    private static final List<x_2> TintSwatches;

    public static final int $stable;
    static {
        // Sixteen raw values in the order the swatch list keeps; the twelfth is the same value
        // used for Accent.
        Iterable iterable = n_2.D(new Long[]{Long.valueOf(4294967295L), Long.valueOf(4287533462L), Long.valueOf(4280953904L), Long.valueOf(4278190080L), Long.valueOf(4293939260L), Long.valueOf(4294089262L), Long.valueOf(4294299450L), Long.valueOf(4284270695L), Long.valueOf(4284270784L), Long.valueOf(4284133323L), Long.valueOf(4284790510L), Long.valueOf(4282219519L), Long.valueOf(4284766166L), Long.valueOf(4288961752L), Long.valueOf(4293415022L), Long.valueOf(4289235554L)});
        ArrayList<x_2> swatches = new ArrayList<>(o_2.J(iterable, 10));
        for (Object item : iterable) {
            // Each element is a boxed Long, so it is read through Number and unboxed before
            // conversion; a non-Number element would fail the cast.
            long longValue = ((Number) item).longValue();
            swatches.add(new x_2(b0_2.e(longValue)));
        }
        // Assigned only after the loop finishes, and class initialisation completes before any
        // getter runs, so getTintSwatches never sees a partly filled list.
        TintSwatches = swatches;
        $stable = 8;
    }

    /**
     * Private so INSTANCE stays the only instance; the getters read static fields only.
     */
    private LiquidColors() {
    }

    public final long getAccent_0d7_KjU() {
        return Accent;
    }

    public final long getAccentPressed_0d7_KjU() {
        return AccentPressed;
    }

    public final long getActiveTile_0d7_KjU() {
        return ActiveTile;
    }

    public final long getCardDark_0d7_KjU() {
        return CardDark;
    }

    public final long getCardLight_0d7_KjU() {
        return CardLight;
    }

    public final long getDestructive_0d7_KjU() {
        return Destructive;
    }

    public final long getDividerDark_0d7_KjU() {
        return DividerDark;
    }

    public final long getDividerLight_0d7_KjU() {
        return DividerLight;
    }

    public final long getGlassDark_0d7_KjU() {
        return GlassDark;
    }

    public final long getGlassLight_0d7_KjU() {
        return GlassLight;
    }

    public final long getGlassRimHi_0d7_KjU() {
        return GlassRimHi;
    }

    public final long getLabelShadow_0d7_KjU() {
        return LabelShadow;
    }

    public final long getOnWallpaper_0d7_KjU() {
        return OnWallpaper;
    }

    public final long getOnWallpaperDim_0d7_KjU() {
        return OnWallpaperDim;
    }

    public final long getPageDark_0d7_KjU() {
        return PageDark;
    }

    public final long getPageLight_0d7_KjU() {
        return PageLight;
    }

    public final long getPositive_0d7_KjU() {
        return Positive;
    }

    public final long getSubDark_0d7_KjU() {
        return SubDark;
    }

    public final long getSubLight_0d7_KjU() {
        return SubLight;
    }

    public final long getTextDark_0d7_KjU() {
        return TextDark;
    }

    public final long getTextLight_0d7_KjU() {
        return TextLight;
    }

    /**
     * Returns the same list object on every call, in the order of the source array.
     */
    public final List<x_2> getTintSwatches() {
        return TintSwatches;
    }

    public final long getTrackDark_0d7_KjU() {
        return TrackDark;
    }

    public final long getTrackLight_0d7_KjU() {
        return TrackLight;
    }

    public final long getWarning_0d7_KjU() {
        return Warning;
    }
}
