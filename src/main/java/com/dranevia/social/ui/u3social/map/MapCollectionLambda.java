/*
 * Routes a collection argument to one of two RippleTideMapKt handlers, together with the captured
 * Context, v_2 and b0_2. The constructor fixes kind. The one taking a Function1 sets kind 0 and
 * expects a Map, sent to onFriendPositionsUpdated. The one taking a second b0_2 sets kind 1 and
 * expects a Set, sent to onVisibleFriendsChanged.
 */
package com.dranevia.social.ui.u3social.map;

import kotlin.jvm.functions.Function1;

import Q0.b0_2;

import a6.v_2;

import android.content.Context;

import java.util.Map;
import java.util.Set;

public final class MapCollectionLambda implements Function1 {
    public final int kind;
    public final b0_2 state;
    public final v_2 scope;
    /**
     * Holds a Function1 for kind 0 and a b0_2 for kind 1; invoke casts it to match.
     */
    public final Object callback;
    public final Context context;

    /**
     * The two constructors differ only in parameter types and order. Swapping argument types
     * selects the other overload and kind.
     */
    public MapCollectionLambda(b0_2 mutableState, v_2 coroutineScope, Context context, b0_2 mutableState2) {
        this.kind = 1;
        this.state = mutableState;
        this.scope = coroutineScope;
        this.callback = mutableState2;
        this.context = context;
    }

    public MapCollectionLambda(v_2 coroutineScope, b0_2 mutableState, Context context, Function1 function1) {
        this.kind = 0;
        this.context = context;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Map p = (Map) obj;
                return RippleTideMapKt.onFriendPositionsUpdated(this.context, this.scope, this.state, (Function1) this.callback, p);
            default:
                Set next = (Set) obj;
                return RippleTideMapKt.onVisibleFriendsChanged(this.state, this.scope, (b0_2) this.callback, this.context, next);
        }
    }
}
