/*
 * Captures a list and a position so that a tab-reorder action can run with no arguments.
 * Descriptor 0 calls getMoveTabUp and any other value calls getMoveTabDown; both receive the index
 * first and the list second.
 */
package com.dranevia.social.ui.settings;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListIndexDispatcher implements Function0 {
    public final List list;
    public final int descriptor;
    /**
     * No range check happens here, so any bounds handling for positions at either end of the list
     * rests with the called function.
     */
    public final int index;

    /**
     * The constructor order is list, index, descriptor, while both targets take the index before
     * the list.
     */
    public ListIndexDispatcher(List list, int index, int descriptor) {
        this.descriptor = descriptor;
        this.list = list;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.descriptor) {
            case 0: return AppearanceKt$AppearanceSection$7.getMoveTabUp(this.index, this.list);
            default: return AppearanceKt$AppearanceSection$7.getMoveTabDown(this.index, this.list);
        }
    }

}
