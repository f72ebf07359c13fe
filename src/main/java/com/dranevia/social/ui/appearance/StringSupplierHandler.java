/*
 * Zero-argument callback that passes a captured b0_2 state and label to one of two accent
 * functions: kind 0 goes to pickAccent, and anything else to selectAccentOption.
 */
package com.dranevia.social.ui.appearance;

import P5.a_2;
import Q0.b0_2;

public final class StringSupplierHandler implements a_2 {
    public final int kind;

    public final String label;
    public final b0_2 state;
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Both branches copy the field into a local before calling, so the value passed is
                // the field itself; state always comes before label.
                String label = this.label;
                return U3HubKt$U3AccentsPage$1$1.pickAccent(this.state, label);
            default:
                String label2 = this.label;
                return U3HubKt$U3AccentsPage$2$7$1.selectAccentOption(this.state, label2);
        }
    }
    public StringSupplierHandler(int kind, b0_2 state, String label) {
        this.kind = kind;
        this.state = state;
        this.label = label;
    }

}
