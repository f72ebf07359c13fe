package com.dranevia.social.ui.home;

import B0.p0_2;

import Q0.Y0_2;

import com.dranevia.social.data.RippleSettings;

import java.util.List;

import u0.q_2;

/**
 * Captures one value of any type and interprets both it and the invoke() argument according to
 * kind. The branches build the Explore people row, apply settings to a hub scope, handle a
 * keyboard action, or build the notification list.
 */
public final class ValueHandler implements P5.c_2 {
    public final int kind;
    public final Object value;

    public ValueHandler(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object value = this.value;
        // The argument type depends on kind: a composer for 0 and for the default, m0.k_2 for 1,
        // and p0_2 for 2. The captured value is cast to Y0_2, RippleSettings, P5.a_2 or List to
        // match.
        switch (i) {
            case 0:
                {
                    q_2 composer = (q_2) obj;
                    return ExploreKt$ExploreScreen$1$1$1$4.buildPeopleRow((Y0_2) value, composer);
                }
            case 1:
                {
                    m0.k_2 hubScope = (m0.k_2) obj;
                    return TabsKt$TabsScreen$1$1.applySettings((RippleSettings) value, hubScope);
                }
            // Here the captured value is the action and the argument is the keyboard event.
            case 2:
                return ExploreKt.handleKeyboardAction((P5.a_2) value, (p0_2) obj);
            default:
                {
                    q_2 composer = (q_2) obj;
                    return NotificationsKt.notifLazyContent((List) value, composer);
                }
        }
    }
}
