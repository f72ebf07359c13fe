/*
 * Runs confirmPurge, restorePurge or pushAllNotifications with the values captured at
 * construction, and passes the f6.c_2 scope and Context to each. The two constructors fill the
 * shared fields with different types. The first fixes id 2, and with the second only ids 0 and 1
 * match the casts their branches make.
 */
package com.dranevia.social.ui.owner;

import Q0.Y_2;
import Q0.b0_2;

import android.content.Context;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class MapActionSupplier implements Function0 {
    public final int id;
    public final f6.c_2 scope;
    public final b0_2 state;
    public final Object payload;
    public final Object otherState;
    public final Context context;

    /**
     * The three b0_2 arguments go to state, payload and otherState in that order, matching their
     * order in the pushAllNotifications call.
     */
    public MapActionSupplier(b0_2 state, b0_2 state2, b0_2 state3, Context context, f6.c_2 scope) {
        this.id = 2;
        this.scope = scope;
        this.state = state;
        this.payload = state2;
        this.otherState = state3;
        this.context = context;
    }

    public MapActionSupplier(Map map, b0_2 state, f6.c_2 scope, Context context, Y_2 counter, int i) {
        this.id = i;
        this.payload = map;
        this.state = state;
        this.scope = scope;
        this.context = context;
        // The counter is kept in otherState, and cases 0 and 1 cast it back to Y_2.
        this.otherState = counter;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return U6SpamKt.confirmPurge((Y_2) this.otherState, this.state, this.context, this.scope, (Map) this.payload);
            case 1:
                return U6SpamKt.restorePurge((Y_2) this.otherState, this.state, this.context, this.scope, (Map) this.payload);
            default:
                return OwnerScreensKt.pushAllNotifications(this.state, (b0_2) this.payload, (b0_2) this.otherState, this.context, this.scope);
        }
    }
}
