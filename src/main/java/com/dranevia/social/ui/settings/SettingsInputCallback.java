/*
 * Captures a label, an o1.f_2 value holder, a change handler and a min/max pair. On invoke it
 * passes them, with the two call arguments, to either the section renderer or the group renderer.
 */
package com.dranevia.social.ui.settings;

import Q0.m_2;

public final class SettingsInputCallback implements P5.e_2 {
    public final int variant;
    public final String label;
    public final o1.f_2 valueState;
    public final P5.f_2 changeHandler;
    public final int minValue;
    public final int maxValue;

    public SettingsInputCallback(String label, o1.f_2 valueState, P5.f_2 changeHandler, int minValue, int maxValue, int variant) {
        // Unlike most sibling callbacks, variant comes from the caller: 0 selects
        // invokeSettingsSection, and any other value, including negatives, falls through to
        // invokeGroup.
        this.variant = variant;
        this.label = label;
        this.valueState = valueState;
        this.changeHandler = changeHandler;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                return KitKt.invokeSettingsSection(this.label, this.valueState, this.changeHandler, this.minValue, this.maxValue, (m_2) arg1, ((Integer) arg2).intValue());
            default:
                return KitKt.invokeGroup(this.label, this.valueState, this.changeHandler, this.minValue, this.maxValue, (m_2) arg1, ((Integer) arg2).intValue());
        }
    }
}
