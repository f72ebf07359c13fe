/*
 * Defers a LiveUiKt action on a stored Context until invoked. Kind 0 runs openLiveFromContext, and
 * any other value runs closeLiveFromContext.
 */
package com.dranevia.social.ui.u3social.live;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class LiveContextSupplier implements Function0 {
    public final int kind;
    public final Context context;

    public LiveContextSupplier(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LiveUiKt.openLiveFromContext(this.context);
            // Every nonzero kind takes this branch, negative values included.
            default:
                return LiveUiKt.closeLiveFromContext(this.context);
        }
    }
}
