/*
 * Packs one of five no-argument actions together with two captured objects. invoke casts first and
 * second to the types the chosen target needs and returns that target's result. Kind 0 calls
 * onMenuClick, 1 selectDay, 2 pickTime and 3 openPlaceMap. Any other value calls rsvpSelected.
 */
package com.dranevia.social.ui.landfall;

import M0.I6;
import M0.M1_2;
import P5.a_2;
import P5.c_2;
import Q0.b0_2;

import android.content.Context;

/** No-argument callback shared by the landfall screens; {@code kind} selects which one runs. */
public final class LandfallSwitchThunk implements a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * kind sits between the two objects in the parameter list. Callers must pair each kind with
     * objects of the matching types, or the cast in invoke throws ClassCastException.
     */
    public LandfallSwitchThunk(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LandfallCardKt$LandfallCard$2$1$2$4.onMenuClick((b0_2) this.first, (b0_2) this.second);
            case 1:
                return LandfallSheetKt$DayDialog$1.selectDay((M1_2) this.first, (c_2) this.second);
            case 2:
                return LandfallSheetKt$TimeDialog$1.pickTime((c_2) this.first, (I6) this.second);
            case 3:
                // In case 3, first holds the Context and second holds the Landfall.
                Landfall landfall = (Landfall) this.second;
                return LandfallCardKt.openPlaceMap((Context) this.first, landfall);
            default:
                return LandfallCardKt.rsvpSelected((c_2) this.first, (String) this.second);
        }
    }
}
