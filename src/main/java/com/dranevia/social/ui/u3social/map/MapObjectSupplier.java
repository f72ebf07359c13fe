/*
 * Runs one of three actions on a single stored value when invoked. Kind 0 treats the value as a
 * FriendPin for openProfile, kind 1 as a Function2 for clearStatus, and any other kind as a
 * Context for openLocationSettings.
 */
package com.dranevia.social.ui.u3social.map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import android.content.Context;

public final class MapObjectSupplier implements Function0 {
    public final Object value;
    public final int kind;

    /**
     * The value's type must match the kind, or invoke throws ClassCastException.
     */
    public MapObjectSupplier(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RippleTideMapKt$FriendCard$1.openProfile((FriendPin) this.value);
            case 1:
                return RippleTideMapKt$MapStatusDialog$2.clearStatus((Function2) this.value);
            default:
                return RippleTideMapKt.openLocationSettings((Context) this.value);
        }
    }
}
