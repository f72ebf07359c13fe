/*
 * Defers one of two launch actions that take the same six captured values; kind 0 picks the
 * Spyglass handler and any other value picks the Flare handler. Both handlers get the values in
 * one fixed order that differs from the constructor's.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

/**
 * No-argument callback that launches the Spyglass or Flare action, selected by {@code kind}.
 */
public final class SpyglassFlareThunk implements P5.a_2 {

    public final int kind;
    public final a6.v_2 coroutineScope;
    public final Q0.b0_2 stage;
    public final Q0.b0_2 account;
    public final Q0.b0_2 windows;
    public final Q0.b0_2 pending;
    public final Context context;

    public SpyglassFlareThunk(a6.v_2 coroutineScope, Q0.b0_2 stage, Q0.b0_2 account, Q0.b0_2 windows, Q0.b0_2 pending, Context context, int kind) {
        this.kind = kind;
        this.coroutineScope = coroutineScope;
        this.stage = stage;
        this.account = account;
        this.windows = windows;
        this.pending = pending;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The handler order is stage, account, scope, context, windows, pending, while the
                // constructor takes scope first and context sixth. Four of these parameters share
                // the Q0.b0_2 type, so a swap on either side still compiles; any edit must match
                // the other side by position.
                return U2DevLiveKt$SpyglassScreen$1.onLaunch(this.stage, this.account, this.coroutineScope, this.context, this.windows, this.pending);
            default:
                return U2DevToolsKt$FlareScreen$1.onLaunch(this.stage, this.account, this.coroutineScope, this.context, this.windows, this.pending);
        }
    }
}
