/*
 * Defers one of four map actions behind a no-argument Function0. The three Object fields are
 * reused with different types per kind, and invoke casts them back. Kind 0 expects a v_2, a
 * FriendPin and a Context. Kind 1 expects a Function2 and two b0_2. Kind 2 expects a FriendPin, a
 * Context and a b0_2. Other kinds expect a Context, an i_2 and a b0_2.
 */
package com.dranevia.social.ui.u3social.map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import Q0.b0_2;

import a6.v_2;

import android.content.Context;

import app.callbacks2.i_2;

public final class MapContextSupplier implements Function0 {
    public final int kind;
    public final Object state;
    public final Object pin;
    public final Object context;

    /**
     * General constructor used for kinds 0 and 1. Values land in state, pin and context in order,
     * so the caller must pass types matching the kind.
     */
    public MapContextSupplier(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.state = obj;
        this.pin = obj2;
        this.context = obj3;
    }

    /**
     * Fixes kind 2 and places each value where invoke's casts expect it.
     */
    public MapContextSupplier(FriendPin friendPin, Context context, b0_2 mutableState) {
        this.kind = 2;
        this.pin = friendPin;
        this.context = context;
        this.state = mutableState;
    }

    /**
     * Kind 3 stores the launcher in state and the mutable state in pin, unlike what those field
     * names suggest.
     */
    public MapContextSupplier(Context context, i_2 activityResultLauncher, b0_2 mutableState) {
        this.kind = 3;
        this.context = context;
        this.state = activityResultLauncher;
        this.pin = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                v_2 coroutineScope = (v_2) this.state;
                return RippleTideMapKt$FriendCard$1.openChat(coroutineScope, (FriendPin) this.pin, (Context) this.context);
            case 1:
                // For kind 1 the context field holds a b0_2, not a Context.
                b0_2 mutableState = (b0_2) this.context;
                return RippleTideMapKt$MapStatusDialog$1.submitStatus((Function2) this.state, (b0_2) this.pin, mutableState);
            case 2:
                return RippleTideMapKt$RippleTideMapScreen$10$3.onPinTapped((FriendPin) this.pin, (Context) this.context, (b0_2) this.state);
            default:
                return RippleTideMapKt$RippleTideMapScreen$10$5.requestLocationPermission((Context) this.context, (i_2) this.state, (b0_2) this.pin);
        }
    }
}
