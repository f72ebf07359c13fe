/*
 * Forwards one argument to one of three handlers, with a captured b0_2 and two untyped extras.
 * Kind 0 takes a q_2 and treats list as a List and extra as a b0_2. Kind 1 takes an Integer and
 * treats them as a Function1 and a Context. Other kinds take a Map and treat them as a Context and
 * a b0_2.
 */
package com.dranevia.social.ui.u3social.map;

import kotlin.jvm.functions.Function1;

import Q0.b0_2;

import u0.q_2;

import android.content.Context;

import java.util.List;
import java.util.Map;

public final class MapMapDispatch implements Function1 {
    public final int kind;
    public final Object list;
    public final b0_2 state;
    public final Object extra;

    /**
     * The third and fourth arguments become list and extra, whose real types depend on kind.
     */
    public MapMapDispatch(int i, b0_2 mutableState, Object obj, Object obj2) {
        this.kind = i;
        this.list = obj;
        this.state = mutableState;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                q_2 composer = (q_2) obj;
                b0_2 state = this.state;
                return RippleTideMapKt$FriendPickerDialog$4.buildFriendList((List) this.list, state, (b0_2) this.extra, composer);
            case 1:
                // A null argument throws NullPointerException on unboxing.
                int intValue = ((Integer) obj).intValue();
                return RippleTideMapKt.onMapOptionSelected((Function1) this.list, this.state, (Context) this.extra, intValue);
            default:
                Map next = (Map) obj;
                return RippleTideMapKt.onMapPositionsLoaded((Context) this.list, this.state, (b0_2) this.extra, next);
        }
    }
}
