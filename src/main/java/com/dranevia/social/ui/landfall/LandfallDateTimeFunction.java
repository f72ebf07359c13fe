/*
 * Forwards the picked value, together with three holders, to the plan sheet. The holders are
 * passed in constructor order: state, dialog, plan.
 */
package com.dranevia.social.ui.landfall;

import P5.c_2;

import Q0.b0_2;

import java.time.LocalDate;
import java.time.LocalTime;

/** Receives a picked time ({@code kind} 0) or date (otherwise) for the plan sheet. */
public final class LandfallDateTimeFunction implements c_2 {
    public final int kind;
    public final b0_2 state;
    public final b0_2 dialog;
    public final b0_2 plan;

    /**
     * kind is the fourth argument. Only 0 selects the time path.
     */
    public LandfallDateTimeFunction(b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3, int i) {
        this.kind = i;
        this.state = mutableState;
        this.dialog = mutableState2;
        this.plan = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LocalTime localTime = (LocalTime) obj;
                return LandfallSheetKt.onPlanTimeSelected(this.state, this.dialog, this.plan, localTime);
            default:
                // Any kind other than 0 expects a LocalDate, so passing a LocalTime here throws
                // ClassCastException.
                LocalDate localDate = (LocalDate) obj;
                return LandfallSheetKt.onPlanDateSelected(this.state, this.dialog, this.plan, localDate);
        }
    }
}
