/*
 * Captures one PlanItem and opens its chat. Kind 0 uses the plans screen handler openChat, and any
 * other kind uses openChatFromLine.
 */
package com.dranevia.social.ui.landfall;

import P5.a_2;

/** No-argument callback over a plan item; {@code kind} selects which one runs. */
public final class LandfallPlanItemThunk implements a_2 {
    public final int kind;
    public final PlanItem item;

    /**
     * The item comes first and kind second; the same item is passed unchanged to either target.
     */
    public LandfallPlanItemThunk(PlanItem planItem, int i) {
        this.kind = i;
        this.item = planItem;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        PlanItem planItem = this.item;
        switch (i) {
            case 0:
                return PlansScreenKt$PlansScreen$2$1$1$2$2.openChat(planItem);
            default:
                return PlansScreenKt.openChatFromLine(planItem);
        }
    }
}
