/*
 * Holds the arguments for one settings row and passes them, together with the two values given to
 * invoke, to one of two render functions. The constructor used fixes variant: the constructor
 * taking a String route picks invokeToggle, and the constructor taking a c1.q_2 route picks
 * showField. Because of this, payload's runtime type always matches the cast made in invoke.
 */
package com.dranevia.social.ui.settings;

import Q0.m_2;

import com.dranevia.social.ui.engage.EngageOwnerKt;

public final class SettingsRowCallback implements P5.e_2 {
    public final int variant;
    /**
     * Shared slot for the route. It holds a String when variant is 0 and a c1.q_2 otherwise, and
     * invoke casts it to match.
     */
    public final Object payload;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final boolean checked;
    public final P5.c_2 clickHandler;
    public final int paddingStart;
    public final int paddingEnd;

    public SettingsRowCallback(String title, String subtitle, boolean enabled, String route, boolean checked, P5.c_2 clickHandler, int paddingStart, int paddingEnd) {
        this.variant = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.payload = route;
        this.checked = checked;
        this.clickHandler = clickHandler;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    public SettingsRowCallback(String title, P5.c_2 clickHandler, String subtitle, boolean enabled, boolean checked, c1.q_2 route, int paddingStart, int paddingEnd) {
        this.variant = 1;
        this.title = title;
        this.clickHandler = clickHandler;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.checked = checked;
        this.payload = route;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                // The first invoke argument is cast to m_2 and the second is unboxed from Integer,
                // so a null second argument throws NullPointerException.
                return KitKt.invokeToggle(this.title, this.subtitle, this.enabled, (String) this.payload, this.checked, this.clickHandler, this.paddingStart, this.paddingEnd, (m_2) arg1, ((Integer) arg2).intValue());
            default:
                return EngageOwnerKt.showField(this.title, this.clickHandler, this.subtitle, this.enabled, this.checked, (c1.q_2) this.payload, this.paddingStart, this.paddingEnd, (m_2) arg1, ((Integer) arg2).intValue());
        }
    }
}
