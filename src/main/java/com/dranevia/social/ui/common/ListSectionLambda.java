/*
 * Holds one list-like value, a flag and an index. On invoke(first, second) it passes them, plus
 * the first argument cast to m_2 and the second unboxed to int, to one of four static functions
 * chosen by kind. Kinds 0 to 2 treat items as a List and the default treats it as a U3Look.
 */
package com.dranevia.social.ui.common;

import Q0.m_2;

import com.dranevia.social.ui.engage.IdentityUiKt;
import com.dranevia.social.ui.appearance.U3HubKt;
import com.dranevia.social.ui.appearance.U3Look;

import java.util.List;

public final class ListSectionLambda implements P5.e_2 {
    // selects the call made by invoke()
    public final int kind;
    public final Object items;
    public final boolean flag;
    public final int index;

    public ListSectionLambda(Object items, boolean flag, int index, int kind) {
        this.kind = kind;
        this.items = items;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // A kind that disagrees with the type stored in items only fails here, at invoke time,
        // never at construction.
        switch (this.kind) {
            case 0:
                return PostCardKt.imageGrid((List) this.items, this.flag, this.index, (m_2) first, ((Integer) second).intValue());
            case 1:
                return IdentityUiKt.invokeRibbonRow((List) this.items, this.flag, this.index, (m_2) first, ((Integer) second).intValue());
            case 2:
                return IdentityUiKt.invokeRibbonRowAlt((List) this.items, this.flag, this.index, (m_2) first, ((Integer) second).intValue());
            default:
                return U3HubKt.motionDemo((U3Look) this.items, this.flag, this.index, (m_2) first, ((Integer) second).intValue());
        }
    }
}
