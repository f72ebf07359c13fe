/*
 * Wraps a P5.e_2 content and an int. Each two-argument invoke re-runs one of five calls
 * (showChipLine, rerenderBox16, rerenderFlowRow, cameraGate2 or cameraGate), giving each the
 * content, the stored int and the incoming arguments.
 */
package com.dranevia.social.ui.engage;

public final class SwitchBiFunctionRemixSite implements P5.e_2 {
    public final int variant;
    public final P5.e_2 content;
    public final int changed;

    public SwitchBiFunctionRemixSite(P5.e_2 function2, int i, int i2) {
        this.variant = i2;
        this.content = function2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is auto-unboxed into an int, so a null there throws
        // NullPointerException before any branch runs. A first argument that is not a Q0.m_2
        // throws ClassCastException.
        int i = this.variant;
        Q0.m_2 composer = (Q0.m_2) obj;
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                return EngageOwnerKt.showChipLine(this.content, this.changed, composer, intValue);
            case 1:
                return U2SiteKt.rerenderBox16(this.content, this.changed, composer, intValue);
            case 2:
                return U2SiteKt.rerenderFlowRow(this.content, this.changed, composer, intValue);
            case 3:
                return U2SocialRemixKt.cameraGate2(this.content, this.changed, composer, intValue);
            default:
                return U2SocialRemixKt.cameraGate(this.content, this.changed, composer, intValue);
        }
    }
}
