/*
 * Holds one captured object and casts it according to kind. Kind 0 treats the object as a Context
 * for openCalendar, and any other kind treats it as an a_2 for invokeAction.
 */
package com.dranevia.social.ui.landfall;

import P5.a_2;

import android.content.Context;

/** No-argument callback over one captured value; {@code kind} selects which one runs. */
public final class LandfallContextThunk implements a_2 {
    public final int kind;
    public final Object target;

    /**
     * kind comes first and the target second; a mismatch between them fails only when invoke runs.
     */
    public LandfallContextThunk(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return PlansScreenKt$PlansScreen$2$1$1$1.openCalendar((Context) obj);
            default:
                // The captured a_2 is handed to invokeAction rather than called here.
                return LandfallCardKt.invokeAction((a_2) obj);
        }
    }
}
