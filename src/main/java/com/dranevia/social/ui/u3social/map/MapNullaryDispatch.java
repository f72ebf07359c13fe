/*
 * Supplies fresh values on demand: kind 0 returns RippleTideMapKt.createMapState(), and any other
 * kind returns RippleTideMapKt.createMapSelection(). Only kind is kept as state.
 */
package com.dranevia.social.ui.u3social.map;

import kotlin.jvm.functions.Function0;

public final class MapNullaryDispatch implements Function0 {
    public final int kind;

    public MapNullaryDispatch(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RippleTideMapKt.createMapState();
            default:
                return RippleTideMapKt.createMapSelection();
        }
    }
}
