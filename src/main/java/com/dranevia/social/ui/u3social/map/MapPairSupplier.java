/*
 * Holds two untyped values and a kind, and when invoked casts them for one of three calls. Kind 0
 * casts a Function1 and a b0_2 for confirmPick. Kind 1 casts a String and a b0_2 for selectEmoji.
 * Other kinds cast a v_2 and a Context for launchMapRefresh.
 */
package com.dranevia.social.ui.u3social.map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import Q0.b0_2;

import a6.v_2;

import android.content.Context;

public final class MapPairSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind sits between the two stored values.
     */
    public MapPairSupplier(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function1 onConfirm = (Function1) this.first;
                b0_2 selectedFriendIds = (b0_2) this.second;
                return RippleTideMapKt$FriendPickerDialog$2.confirmPick(onConfirm, selectedFriendIds);
            case 1:
                String emoji = (String) this.first;
                b0_2 statusEmoji = (b0_2) this.second;
                // selectEmoji takes the state first and the emoji second, the reverse of the
                // stored order.
                return RippleTideMapKt$MapStatusDialog$3$1$1.selectEmoji(statusEmoji, emoji);
            // Every kind other than 0 and 1 runs this branch.
            default:
                return RippleTideMapKt.launchMapRefresh((v_2) this.first, (Context) this.second);
        }
    }
}
