/*
 * Captures a list and an index, then renders one of three list contents chosen by kind on each
 * two-argument invoke(). The first argument is cast to a composer and the second is unboxed from
 * Integer. Both are forwarded after the captured pair.
 */
package com.dranevia.social.ui.home;

import P5.e_2;

import Q0.m_2;

import java.util.List;

public final class IndexedListAction implements e_2 {
    public final int kind;
    public final List items;
    public final int index;

    /**
     * The parameters come as list, index, kind, so kind is last.
     */
    public IndexedListAction(List items, int index, int kind) {
        this.kind = kind;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        int i = this.kind;
        m_2 composer = (m_2) obj;
        // Throws NullPointerException if the second argument is null.
        int intValue = (Integer) arg;
        switch (i) {
            case 0:
                return LibraryKt.invokePostGridOrList(this.items, this.index, composer, intValue);
            case 1:
                return NotificationsKt.requestsListItem(this.items, this.index, composer, intValue);
            // Any kind other than 0 or 1 renders the full requests list rather than a single
            // request item.
            default:
                return NotificationsKt.requestsList(this.items, this.index, composer, intValue);
        }
    }
}
