/*
 * A singleton exposing an extra preset list. The list is produced by C5.m_2.p0 from nine presets
 * declared here and the six from U3AppKt.
 */
package com.dranevia.social.ui.appearance;

import com.dranevia.social.ui.theme.ColorPreset;

import java.util.List;

public final class U3Presets {
    public static final int $stable = 8;
    public static final U3Presets INSTANCE = new U3Presets();
    /**
     * Calling U3AppKt's getter here makes U3AppKt initialize first, so its list exists when this
     * field is built.
     */
    private static final List<ColorPreset> extra = C5.m_2.p0(C5.n_2.A(new ColorPreset[]{new ColorPreset("Sonar", -15428424), new ColorPreset("Tidepool", -13857639), new ColorPreset("Nautilus", -4889315), new ColorPreset("Moon jelly", -6313766), new ColorPreset("Plankton", -8662135), new ColorPreset("Squid ink", -13947582), new ColorPreset("Glow tide", -16718337), new ColorPreset("Red tide", -4776932), new ColorPreset("Sunset Reef", -30147)}), U3AppKt.getU3_NEW_PRESETS());

    private U3Presets() {
    }

    public final List<ColorPreset> getExtra() {
        return extra;
    }
}
