/*
 * Applies an argument to one captured b0_2 through one of four handlers. Kinds 0 and 1 expect a
 * String, kind 2 a MapPos, and any other kind an x_2, so the argument's type must match the
 * instance's kind.
 */
package com.dranevia.social.ui.u3social.map;

import H1.x_2;

import kotlin.jvm.functions.Function1;

import Q0.b0_2;

public final class MapStringDispatch implements Function1 {
    public final int kind;
    public final b0_2 state;

    /**
     * Kind comes first, then the state every branch receives.
     */
    public MapStringDispatch(int i, b0_2 mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String query = (String) obj;
                return RippleTideMapKt$FriendPickerDialog$4.updateQuery(this.state, query);
            case 1:
                String p = (String) obj;
                return RippleTideMapKt$MapStatusDialog$3.setStatusText(this.state, p);
            case 2:
                MapPos pos = (MapPos) obj;
                return RippleTideMapKt$RippleTideMapScreen$12.onPositionPicked(this.state, pos);
            default:
                x_2 result = (x_2) obj;
                return RippleTideMapKt.storeMapResult(this.state, result);
        }
    }
}
