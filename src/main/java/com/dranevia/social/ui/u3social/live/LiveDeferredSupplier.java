/*
 * Holds two untyped values and a kind, and on invoke casts them to what the chosen call needs.
 * Kind 0 treats first as a Function1 and second as a Y_2 for
 * LiveUiKt$LiveDurationSheet$1.dismissDurationSheet. Any other kind treats them as a Context and
 * an i_2 for LiveUiKt.launchLiveWithContext.
 */
package com.dranevia.social.ui.u3social.live;

import Q0.Y_2;

import android.content.Context;

import app.callbacks2.i_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class LiveDeferredSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind is the middle argument. A mismatch between kind and the stored types only shows up as a
     * ClassCastException when invoke runs.
     */
    public LiveDeferredSupplier(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function1 onDismiss = (Function1) this.first;
                Y_2 navigator = (Y_2) this.second;
                return LiveUiKt$LiveDurationSheet$1.dismissDurationSheet(onDismiss, navigator);
            default:
                return LiveUiKt.launchLiveWithContext((Context) this.first, (i_2) this.second);
        }
    }
}
