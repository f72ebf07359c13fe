/*
 * Confirm callback that passes a result handler and a state holder to one of three confirm
 * handlers chosen by variant.
 */
package com.dranevia.social.ui.engage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ColorDialogAction implements Function0 {
    public final int variant;
    public final Function1 onResult;
    public final Q0.b0_2 state;

    /**
     * The variant sits between the handler and the state in the parameter list.
     */
    public ColorDialogAction(Function1 onResult, int variant, Q0.b0_2 state) {
        this.variant = variant;
        this.onResult = onResult;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return IdentityKitKt$ColorRow$6.applyPickedColor(this.onResult, this.state);
            case 1:
                return U2DevShipyardKt$DescDialog$1.saveDescription(this.onResult, this.state);
            // Variant 2 and anything unmatched call onOkClick.
            default:
                return U2VideoListsKt$NameDialog$1.onOkClick(this.onResult, this.state);
        }
    }
}
