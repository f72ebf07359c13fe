/*
 * Gives four appearance callbacks access to the same two float states. Two callbacks take a
 * ThemeConfig and two take a slider Float, and each receives both states in the same order.
 * Instances built over one pair of states therefore read and write the same two values.
 */
package com.dranevia.social.ui.settings;

import androidx.compose.runtime.MutableFloatState;

import com.dranevia.social.ui.theme.ThemeConfig;

import kotlin.jvm.functions.Function1;

public final class ThemeSliderCallback implements Function1 {
    public final int descriptor;
    public final MutableFloatState firstState;
    public final MutableFloatState secondState;

    /**
     * Argument order is first state, second state, then descriptor. Swapping the two states swaps
     * which value each function treats as first.
     */
    public ThemeSliderCallback(MutableFloatState firstState, MutableFloatState secondState, int descriptor) {
        this.descriptor = descriptor;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object p0) {
        // Descriptors 0 and 1 expect a ThemeConfig, while 2 and any other code expect a Float.
        switch (this.descriptor) {
            case 0: return AppearanceKt$AppearanceSection$3.withFirstSliderSeed(this.firstState, this.secondState, (ThemeConfig) p0);
            case 1: return AppearanceKt$AppearanceSection$3.withSecondSliderSeed(this.firstState, this.secondState, (ThemeConfig) p0);
            case 2: return AppearanceKt$AppearanceSection$3.onFirstSliderChange(this.firstState, this.secondState, (Float) p0);
            default: return AppearanceKt$AppearanceSection$3.onSecondSliderChange(this.firstState, this.secondState, (Float) p0);
        }
    }

}
