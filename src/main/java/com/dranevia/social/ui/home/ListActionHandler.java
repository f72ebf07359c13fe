/*
 * Captures a label, an index and two values of any type, then renders one of three items chosen by
 * kind on each two-argument invoke(). Kinds 0 and 1 render notification content from a list and a
 * name. Kind 2 renders a zoomable image from an action and a close action.
 */
package com.dranevia.social.ui.home;

import P5.e_2;

import Q0.m_2;

import java.util.List;

public final class ListActionHandler implements e_2 {
    public final int kind;
    public final Object source;
    public final String label;
    public final Object extra;
    public final int index;

    /**
     * Used for kinds 0 and 1, stores the list in source and the name in extra. The casts in invoke
     * assume these types, so kind must match the constructor that was used.
     */
    public ListActionHandler(String label, List source, String identityName, int index, int kind) {
        this.kind = kind;
        this.source = source;
        this.label = label;
        this.extra = identityName;
        this.index = index;
    }

    /**
     * Fixes kind at 2 and stores the P5.c_2 in source and the P5.a_2 in extra. The default branch
     * casts them back from there.
     */
    public ListActionHandler(String label, P5.c_2 action, P5.a_2 extra, int index) {
        this.kind = 2;
        this.label = label;
        this.source = action;
        this.extra = extra;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        // In every branch the first argument is the composer and the second is an Integer.
        // Unboxing a null second argument throws NullPointerException.
        switch (this.kind) {
            case 0:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = (Integer) arg;
                    String identityName = (String) this.extra;
                    int index = this.index;
                    return NotificationsKt.notifListContent((List) this.source, this.label, identityName, index, composer, intValue);
                }
            case 1:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = (Integer) arg;
                    String identityName = (String) this.extra;
                    int index = this.index;
                    return NotificationsKt.notifList((List) this.source, this.label, identityName, index, composer, intValue);
                }
            // Any kind above 1 reads source and extra as actions. An instance built by the list
            // constructor with kind 2 or more therefore depends on those casts succeeding.
            default:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = (Integer) arg;
                    P5.a_2 closeAction = (P5.a_2) this.extra;
                    int index = this.index;
                    return LibraryKt.invokeZoomableImage(this.label, (P5.c_2) this.source, closeAction, index, composer, intValue);
                }
        }
    }
}
