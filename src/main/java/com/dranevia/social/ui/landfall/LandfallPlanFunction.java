/*
 * Routes a single incoming value from the plan sheet into one b0_2 holder. Kind 0 takes a Boolean
 * for onToggle, kind 1 a String for onTitleChange, and any other kind a String for onPlaceChange.
 */
package com.dranevia.social.ui.landfall;

import P5.c_2;

import Q0.b0_2;

/** One-argument callback of the plan sheet; {@code kind} selects which one runs. */
public final class LandfallPlanFunction implements c_2 {
    public final int kind;
    public final b0_2 state;

    public LandfallPlanFunction(int i, b0_2 mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing a null Boolean throws NullPointerException before onToggle runs.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return LandfallSheetKt$PlanSheet$1.onToggle(this.state, booleanValue);
            case 1:
                return LandfallSheetKt$PlanSheet$1.onTitleChange(this.state, (String) obj);
            default:
                return LandfallSheetKt$PlanSheet$1.onPlaceChange(this.state, (String) obj);
        }
    }
}
