/*
 * Adapts two String arguments to RippleTideMapKt.onNameEntered. The two captured b0_2 values, the
 * v_2 and the Context go first, in the order that call takes them.
 */
package com.dranevia.social.ui.u3social.map;

import kotlin.jvm.functions.Function2;

import Q0.b0_2;

import a6.v_2;

import android.content.Context;

public final class MapStringPairLambda implements Function2 {
    public final b0_2 state;
    public final v_2 scope;
    public final b0_2 state2;
    public final Context context;

    /**
     * Context is third here but fourth in the call, so mutableState2 becomes the call's third
     * argument.
     */
    public MapStringPairLambda(b0_2 mutableState, v_2 coroutineScope, Context context, b0_2 mutableState2) {
        this.state = mutableState;
        this.scope = coroutineScope;
        this.state2 = mutableState2;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // An argument that is not a String throws ClassCastException.
        String name = (String) obj;
        String lower = (String) obj2;
        return RippleTideMapKt.onNameEntered(this.state, this.scope, this.state2, this.context, name, lower);
    }
}
