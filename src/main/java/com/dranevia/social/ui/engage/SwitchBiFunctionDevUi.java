/*
 * Keeps a P5.f_2 content and an int. On a two-argument invoke it passes them, with the arguments,
 * to devStatRowComposable for variant 0 or to devSectionComposable for any other variant.
 */
package com.dranevia.social.ui.engage;

import P5.f_2;

public final class SwitchBiFunctionDevUi implements P5.e_2 {
    public final int variant;
    public final f_2 content;
    public final int changed;

    public SwitchBiFunctionDevUi(f_2 function3, int i, int i2) {
        this.variant = i2;
        this.content = function3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The first argument must be a Q0.m_2 and the second a non-null Integer. Otherwise
                // the cast or the unboxing throws before either call runs.
                Q0.m_2 composer = (Q0.m_2) obj;
                int intValue = (Integer) obj2;
                int i = this.changed;
                f_2 function3 = this.content;
                return U2DevUiKt.devStatRowComposable(function3, i, composer, intValue);
            default:
                Q0.m_2 composer3 = (Q0.m_2) obj;
                int intValue2 = (Integer) obj2;
                int i2 = this.changed;
                f_2 function32 = this.content;
                return U2DevUiKt.devSectionComposable(function32, i2, composer3, intValue2);
        }
    }
}
