/*
 * A zero-argument supplier. Each call returns GlassStrength.createDefault() for variant 0 and
 * SeaGlassKt.createDefaultGlass() for any other variant.
 */
package com.dranevia.social.ui.u4;

public final class GlassDefaultSupplier implements P5.a_2 {
    public final int variant;

    public GlassDefaultSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return GlassStrength.createDefault();
            default:
                return SeaGlassKt.createDefaultGlass();
        }
    }
}
