/*
 * One-argument callback that unboxes an Integer and passes it, with the captured onSelect
 * callback, index and Calendar, to U2VideoNewKt. Variant 0 calls selectHour and any other variant
 * calls selectMinute.
 */
package com.dranevia.social.ui.engage;

import java.util.Calendar;

public final class CalendarVideoAction implements P5.c_2 {
    // Selects which callback invoke() runs.
    public final int variant;
    public final P5.c_2 onSelect;
    public final int index;
    public final Calendar calendar;

    /**
     * The first int becomes index and the last becomes variant. A null argument to invoke throws
     * NullPointerException when it is unboxed.
     */
    public CalendarVideoAction(P5.c_2 onSelect, int i, Calendar calendar, int i2) {
        this.variant = i2;
        this.onSelect = onSelect;
        this.index = i;
        this.calendar = calendar;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unitSelectHour;
        Object unitSelectMinute;
        int intValue = ((Integer) obj).intValue();
        switch (this.variant) {
            case 0:
                unitSelectHour = U2VideoNewKt.selectHour(this.onSelect, this.index, this.calendar, intValue);
                return unitSelectHour;
            default:
                unitSelectMinute = U2VideoNewKt.selectMinute(this.onSelect, this.index, this.calendar, intValue);
                return unitSelectMinute;
        }
    }
}
