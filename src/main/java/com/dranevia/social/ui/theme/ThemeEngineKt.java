/*
 * Defines the color presets and the two brand palettes used by theming. The static initializer
 * builds a fixed array of named presets, each with a seed color given as a signed int. It then
 * appends the extra presets from U3Presets. Two Brand values are built from four colors each, with
 * a null last argument.
 */
package com.dranevia.social.ui.theme;

import C5.m_2;
import C5.n_2;

import android.annotation.SuppressLint;

import com.dranevia.social.ui.appearance.U3Presets;

import j1.W_2;

import java.util.List;

@SuppressLint("RestrictedApi")
public final class ThemeEngineKt {

    private static final List<ColorPreset> ColorPresets;

    public static final int RIPPLE_SEED = -15374849;

    public static final int TIDE_SEED = -14776152;

    public static final int SEAFOAM_SEED = -14625867;

    /**
     * Equals the name of the first built-in preset below, which pairs it with TIDE_SEED.
     */
    public static final String DEFAULT_PRESET = "Tide teal";

    private static final Brand RippleBrand;

    private static final Brand TideBrand;

    public static final List<ColorPreset> getColorPresets() {
        return ColorPresets;
    }

    public static final Brand getRippleBrand() {
        return RippleBrand;
    }

    public static final Brand getTideBrand() {
        return TideBrand;
    }

    static {
        // The first three entries reuse the named seed constants, and the rest give their seeds
        // inline.
        ColorPreset[] COLOR_PRESETS = new ColorPreset[] { new ColorPreset("Tide teal", TIDE_SEED), new ColorPreset("Ripple", RIPPLE_SEED), new ColorPreset("Wake seafoam", SEAFOAM_SEED), new ColorPreset("Cobalt", -14722049), new ColorPreset("Ocean", -16746570), new ColorPreset("Sky", -11556609), new ColorPreset("Indigo", -12627531), new ColorPreset("Violet", -8497214), new ColorPreset("Teal", -16742021), new ColorPreset("Emerald", -13730510), new ColorPreset("Lime", -8604862), new ColorPreset("Amber", -24576), new ColorPreset("Sunset", -765666), new ColorPreset("Crimson", -3790808), new ColorPreset("Rose", -2614432), new ColorPreset("Graphite", -10523782), new ColorPreset("Mono", -8355712), new ColorPreset("Lagoon", -16730938), new ColorPreset("Abyss", -15064194), new ColorPreset("Coral", -37023), new ColorPreset("Kelp", -11633350), new ColorPreset("Pearl", -4675127), new ColorPreset("Sandbar", -2840726), new ColorPreset("Sea glass", -8402775), new ColorPreset("Urchin", -9823334), new ColorPreset("Anemone", -1499508), new ColorPreset("Starfish", -28928), new ColorPreset("Driftwood", -7508381), new ColorPreset("Storm", -12232092), new ColorPreset("Glacier", -8331542), new ColorPreset("Lava", -4246004) };
        List extra = U3Presets.INSTANCE.getExtra();
        // n_2.A turns the array into a list and m_2.p0 joins the extra list after it. Built-ins
        // therefore always come first. U3Presets is read when this class first loads.
        ColorPresets = m_2.p0(n_2.A(COLOR_PRESETS), extra);
        // Each Brand takes four colors converted with W_2.e from long literals, followed by null.
        RippleBrand = new Brand(W_2.e(4278590013L), W_2.e(4279592447L), W_2.e(4285507839L), W_2.e(4291814399L), null);
        TideBrand = new Brand(W_2.e(4279114542L), W_2.e(4280191144L), W_2.e(4283421160L), W_2.e(4291819506L), null);
    }
}
