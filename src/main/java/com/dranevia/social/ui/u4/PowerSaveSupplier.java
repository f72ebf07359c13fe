/*
 * A zero-argument supplier. Each call passes the captured state holder, context and receiver to
 * SeaGlassKt$powerSave$1$1.readPowerSave and returns its result.
 */
package com.dranevia.social.ui.u4;

import Q0.n0_2;

import android.content.Context;

public final class PowerSaveSupplier implements P5.a_2 {
    public final n0_2 state;
    /**
     * Held for as long as this supplier is referenced.
     */
    public final Context context;
    public final SeaGlassKt$powerSave$1$1$r$1 receiver;

    public PowerSaveSupplier(n0_2 state, Context context, SeaGlassKt$powerSave$1$1$r$1 receiver) {
        this.state = state;
        this.context = context;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        SeaGlassKt$powerSave$1$1$r$1 receiver = this.receiver;
        return SeaGlassKt$powerSave$1$1.readPowerSave(state, context, receiver);
    }
}
