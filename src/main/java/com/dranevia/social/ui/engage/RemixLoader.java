/*
 * Holds one recCamera call until it is invoked. It captures a RecCtl, a Context, a W.C_2, a
 * millisecond count, an enabled flag and two callbacks, and passes them through unchanged in
 * constructor order. There is no kind switch, so every invocation makes the same call with the
 * same values.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RemixLoader implements Function0 {

    public final RecCtl recCtl;

    public final Context context;

    public final W.C_2 spec;

    public final long millis;

    public final boolean enabled;

    public final Function0 onDone;

    public final Function1 onResult;

    public RemixLoader(RecCtl recCtl, Context context, W.C_2 spec, long millis, boolean enabled, Function0 onDone, Function1 onResult) {
        this.recCtl = recCtl;
        this.context = context;
        this.spec = spec;
        this.millis = millis;
        this.enabled = enabled;
        this.onDone = onDone;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        return U2SocialRemixKt.recCamera(this.recCtl, this.context, this.spec, this.millis, this.enabled, this.onDone, this.onResult);
    }
}
