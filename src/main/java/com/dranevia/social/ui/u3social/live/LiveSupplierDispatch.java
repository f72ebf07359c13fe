/*
 * Wraps an i_2 as a no-argument Function0. Kind 0 passes it to LiveUiKt.launchLive, and every
 * other kind value passes it to LiveUiKt.relaunchLive.
 */
package com.dranevia.social.ui.u3social.live;

import app.callbacks2.i_2;

import kotlin.jvm.functions.Function0;

public final class LiveSupplierDispatch implements Function0 {
    public final int kind;
    public final i_2 callback;

    /**
     * The launcher comes before the kind here.
     */
    public LiveSupplierDispatch(i_2 activityResultLauncher, int i) {
        this.kind = i;
        this.callback = activityResultLauncher;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LiveUiKt.launchLive(this.callback);
            default:
                return LiveUiKt.relaunchLive(this.callback);
        }
    }
}
