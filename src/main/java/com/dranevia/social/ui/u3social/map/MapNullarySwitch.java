/*
 * Puts fourteen no-argument actions on one captured b0_2 behind a single Function0 class. invoke
 * reads the state once and hands it to the action chosen by kind. Kinds 0 to 12 each have their
 * own call, and any other value, negatives included, runs dismissMapError.
 */
package com.dranevia.social.ui.u3social.map;

import kotlin.jvm.functions.Function0;

import Q0.b0_2;

public final class MapNullarySwitch implements Function0 {
    public final int kind;
    public final b0_2 state;

    /**
     * Kind first, then the state that every branch receives.
     */
    public MapNullarySwitch(int i, b0_2 mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Read once before the switch, so every branch passes the same reference.
        b0_2 mutableState = this.state;
        switch (this.kind) {
            case 0:
                // Kind 0 is the only case that goes through
                // RippleTideMapKt$RippleTideMapScreen$10$10 instead of RippleTideMapKt directly.
                return RippleTideMapKt$RippleTideMapScreen$10$10.openSettings(mutableState);
            case 1:
                return RippleTideMapKt.openFriendPicker(mutableState);
            case 2:
                return RippleTideMapKt.closeFriendPicker(mutableState);
            case 3:
                return RippleTideMapKt.openStatusDialog(mutableState);
            case 4:
                return RippleTideMapKt.closeStatusDialog(mutableState);
            case 5:
                return RippleTideMapKt.openMapSettings(mutableState);
            case 6:
                return RippleTideMapKt.closeMapSettings(mutableState);
            case 7:
                return RippleTideMapKt.openMapLegend(mutableState);
            case 8:
                return RippleTideMapKt.closeMapLegend(mutableState);
            case 9:
                return RippleTideMapKt.showFriendCard(mutableState);
            case 10:
                return RippleTideMapKt.hideFriendCard(mutableState);
            case 11:
                return RippleTideMapKt.expandMapSheet(mutableState);
            case 12:
                return RippleTideMapKt.collapseMapSheet(mutableState);
            default:
                return RippleTideMapKt.dismissMapError(mutableState);
        }
    }
}
