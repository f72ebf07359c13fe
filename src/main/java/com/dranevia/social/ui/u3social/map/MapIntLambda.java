/*
 * Lets a composable restart call be stored as a Function2 over a Composer and an Integer. The
 * captured Function1 and int value go first, then the composer and the unboxed int. Kind 0 calls
 * restartMapCallbackScreen, and any other kind calls restartMapCallbackRow.
 */
package com.dranevia.social.ui.u3social.map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class MapIntLambda implements Function2 {
    public final int kind;
    public final Function1 callback;
    public final int value;

    /**
     * The first int is the forwarded value and the second the kind.
     */
    public MapIntLambda(int i, int i2, Function1 function1) {
        this.kind = i2;
        this.callback = function1;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                return RippleTideMapKt.restartMapCallbackScreen(this.callback, this.value, composer, intValue);
            default:
                return RippleTideMapKt.restartMapCallbackRow(this.callback, this.value, composer, intValue);
        }
    }
}
