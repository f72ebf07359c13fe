/*
 * Binds an int index and a Q0.b0_2 to a variant so that invoke passes the index and state to
 * selectWreck, openWreck, one of two selectInviteOption targets, or selectTimer.
 */
package com.dranevia.social.ui.engage;

public final class SwitchSupplierWreckIndex implements P5.a_2 {
    public final int variant;
    public final int index;
    public final Q0.b0_2 mutableState;

    /**
     * The first int is the index and the last is the variant. For example, arguments (2, state, 4)
     * make invoke call selectTimer(2, state), and any variant above 3 does the same.
     */
    public SwitchSupplierWreckIndex(int i, Q0.b0_2 mutableState, int i2) {
        this.variant = i2;
        this.index = i;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return U2DevToolsKt$WreckScreen$2$1.selectWreck(this.index, this.mutableState);
            case 1:
                return U2DevToolsKt$WrecksScreen$2.openWreck(this.index, this.mutableState);
            case 2:
                return U2IdentityKt$InviteEditor$3$1$5.selectInviteOption(this.index, this.mutableState);
            case 3:
                return U2IdentityKt$InviteEditor$3$1$6.selectInviteOption(this.index, this.mutableState);
            default:
                return U6EmergencyKt$U6EmergencyOwner$15$5.selectTimer(this.index, this.mutableState);
        }
    }
}
