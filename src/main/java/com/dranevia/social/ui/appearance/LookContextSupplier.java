/*
 * Wraps a SavedLook and a Context as a no-argument callback. The constructor's argument order
 * alone decides which action invoke runs.
 */
package com.dranevia.social.ui.appearance;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class LookContextSupplier implements Function0 {
    public final Context context;
    public final SavedLook look;
    public final int index;

    /**
     * Look-first order sets index 0, so invoke calls applyLookCode.
     */
    public LookContextSupplier(SavedLook savedLook, Context context) {
        this.index = 0;
        this.look = savedLook;
        this.context = context;
    }

    /**
     * Context-first order sets index 1, so invoke calls shareLook. Swapping the argument order at
     * a call site changes the action.
     */
    public LookContextSupplier(Context context, SavedLook savedLook) {
        this.index = 1;
        this.context = context;
        this.look = savedLook;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return U3HubKt$U3LooksPage$1$2.applyLookCode(this.context, this.look);
            default:
                return U3HubKt$U3LooksPage$1$2$2$2.shareLook(this.context, this.look);
        }
    }
}
