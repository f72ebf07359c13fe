/*
 * Captures a sort choice and a state. invoke() passes both to either the tag screen's selectSort
 * (kind 0) or the home tab's selectSort (any other kind), so that tapping an option records it in
 * the shared state.
 */
package com.dranevia.social.ui.home;

import Q0.b0_2;

import com.dranevia.social.data.Sort;

public final class SortAction implements P5.a_2 {
    public final int kind;
    public final Sort sort;
    public final b0_2 scope;

    public SortAction(Sort sort, b0_2 state, int i) {
        this.kind = i;
        this.sort = sort;
        this.scope = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ExploreKt$TagScreen$3$1$1$1.selectSort(this.sort, this.scope);
            default:
                return TabsKt$HomeTab$1$1$3$1$1.selectSort(this.sort, this.scope);
        }
    }
}
