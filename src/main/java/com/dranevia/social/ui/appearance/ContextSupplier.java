/*
 * Holds an Android Context so a share or copy action can run as a no-argument callback. Index 0
 * calls shareLook, index 1 calls shareLookText, and any other index calls copyLookCode, each with
 * the same context.
 */
package com.dranevia.social.ui.appearance;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ContextSupplier implements Function0 {
    public final Context context;
    public final int index;

    public ContextSupplier(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Context context = this.context;
        switch (index) {
            case 0:
                return U3HubKt$U3HubPage$1.shareLook(context);
            case 1:
                return U3HubKt$U3LooksPage$1$3.shareLookText(context);
            default:
                return U3HubKt$U3LooksPage$1$3.copyLookCode(context);
        }
    }
}
