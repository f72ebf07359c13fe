/*
 * Captures three objects whose types depend on kind. Kind 0 holds a String and two b0_2 holders
 * for onSubmit. Kind 1 holds a LocalDate and two holders for pickDate. Any other kind holds a
 * Context, a Message and a Landfall for addToCalendar.
 */
package com.dranevia.social.ui.landfall;

import P5.a_2;

import Q0.b0_2;

import android.content.Context;

import com.dranevia.social.data.Message;

import java.time.LocalDate;

/** No-argument callback over three captured values; {@code kind} selects which one runs. */
public final class LandfallMessageThunk implements a_2 {
    public final int kind;
    public final Object context;
    public final Object message;
    public final Object landfall;

    /**
     * Objects are stored in the order they are passed, with kind last; callers must supply the
     * types their kind expects.
     */
    public LandfallMessageThunk(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.context = obj;
        this.message = obj2;
        this.landfall = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                b0_2 mutableState = (b0_2) this.landfall;
                String str = (String) this.context;
                // onSubmit takes the middle holder first, then the last holder, with the String at
                // the end, so the order differs from storage order.
                return LandfallSheetKt$PlanSheet$1.onSubmit((b0_2) this.message, mutableState, str);
            case 1:
                b0_2 mutableState2 = (b0_2) this.landfall;
                // Here the LocalDate is stored in context and leads the call.
                return LandfallSheetKt$PlanSheet$1.pickDate((LocalDate) this.context, (b0_2) this.message, mutableState2);
            default:
                Message message = (Message) this.message;
                Landfall landfall = (Landfall) this.landfall;
                return LandfallCardKt.addToCalendar((Context) this.context, message, landfall);
        }
    }
}
