/*
 * Takes two boxed arguments and updates two captured MutableState holders through one of two
 * targets. Kind 0 reads a String and a Float and calls updateProgress; any other kind reads two
 * Floats and calls onSeekFraction.
 */
package com.dranevia.social.ui.engage;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class FloatPairHandler implements Function2 {

    // Selects which lambda body invoke() runs.
    public final int kind;

    public final MutableState firstState;

    public final MutableState secondState;

    public FloatPairHandler(MutableState firstState, MutableState secondState, int kind) {
        this.kind = kind;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$EngageOwnerKt$11$1$1$1$1$1.updateProgress(this.firstState, this.secondState, (String) first, ((Float) second).floatValue());
            default:
                // Both arguments are cast and unboxed, so a null or a non-Float value throws
                // before onSeekFraction runs.
                return U2VideoPlayerKt.onSeekFraction(this.firstState, this.secondState, ((Float) first).floatValue(), ((Float) second).floatValue());
        }
    }
}
