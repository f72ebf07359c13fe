/*
 * Runs one of eighteen actions, all over the same single b0_2 holder. They cover card dismissal,
 * opening and closing the plan sheet's day, time, attach and people dialogs, showing and hiding a
 * flag, a sheet and an overlay, and the attach menu and dialog dismissals. invoke returns whatever
 * the chosen target returns.
 */
package com.dranevia.social.ui.landfall;

import P5.a_2;
import Q0.b0_2;

/** No-argument callback over one state holder; {@code kind} selects which one runs. */
public final class LandfallDispatchThunk implements a_2 {
    public final int kind;
    public final b0_2 modifier;

    /**
     * Here kind is the first argument, unlike sibling classes that take it last.
     */
    public LandfallDispatchThunk(int i, b0_2 mutableState) {
        this.kind = i;
        this.modifier = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        b0_2 mutableState = this.modifier;
        // The case numbers are matched to call sites and are not grouped by pairs; for example,
        // openDayDialog is 1 while closeDayDialog is 8. Renumbering therefore means updating every
        // constructor call that uses them.
        switch (i) {
            case 0:
                return LandfallCardKt$LandfallCard$5.onDismiss(mutableState);
            case 1:
                return LandfallSheetKt$PlanSheet$1.openDayDialog(mutableState);
            case 2:
                return LandfallSheetKt$PlanSheet$1.closeAttach(mutableState);
            case 3:
                return LandfallSheetKt$PlanSheet$1.closePeople(mutableState);
            case 4:
                return LandfallSheetKt$PlanSheet$1.openPeople(mutableState);
            case 5:
                return LandfallSheetKt$PlanSheet$1.closeTimeDialog(mutableState);
            case 6:
                return LandfallSheetKt$PlanSheet$1.openAttach(mutableState);
            case 7:
                return LandfallSheetKt$PlanSheet$1.openTimeDialog(mutableState);
            case 8:
                return LandfallSheetKt$PlanSheet$1.closeDayDialog(mutableState);
            case 9:
                return LandfallCardKt.showFlag(mutableState);
            case 10:
                return LandfallCardKt.hideFlag(mutableState);
            case 11:
                return LandfallCardKt.showSheet(mutableState);
            case 12:
                return LandfallCardKt.hideOverlay(mutableState);
            case 13:
                return LandfallCardKt.hideSheet(mutableState);
            case 14:
                return LandfallSheetKt.openAttachMenu(mutableState);
            case 15:
                return LandfallSheetKt.dismissAttachMenu(mutableState);
            case 16:
                return LandfallSheetKt.dismissDayDialog(mutableState);
            // Every value outside 0 to 16, negatives included, reaches dismissTimeDialog instead
            // of failing.
            default:
                return LandfallSheetKt.dismissTimeDialog(mutableState);
        }
    }
}
