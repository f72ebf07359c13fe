/*
 * Holds a fixed list of six named ColorPreset entries, each built from a name and an int. The list
 * is created once when the class initializes and is exposed through a static getter.
 */
package com.dranevia.social.ui.appearance;

import com.dranevia.social.ui.theme.ColorPreset;

import java.util.List;

public final class U3AppKt {
    private static final List<ColorPreset> U3_NEW_PRESETS = C5.n_2.A(new ColorPreset[]{new ColorPreset("Mangrove", -10651078), new ColorPreset("Sunken gold", -3562969), new ColorPreset("Bluefin", -15901556), new ColorPreset("Jellyfish", -749647), new ColorPreset("Orca", -14273992), new ColorPreset("Bioluminescence", -12723049)});

    public static final List<ColorPreset> getU3_NEW_PRESETS() {
        return U3_NEW_PRESETS;
    }
}
