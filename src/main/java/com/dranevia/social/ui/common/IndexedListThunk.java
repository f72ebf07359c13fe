/*
 * Defers a call that takes an index and an image list. Kind 0 goes to imageGridCell and any other
 * kind to imageGridSlot, and each receives the index before the list.
 */
package com.dranevia.social.ui.common;

import P5.Function0;

import java.util.ArrayList;

public final class IndexedListThunk
implements Function0 {
    public final int kind;
    public final int index;
    public final ArrayList images;

    /**
     * Parameters arrive as list, index, kind, whereas ListThunk takes kind first.
     */
    public IndexedListThunk(ArrayList arrayList, int n, int n2) {
        this.kind = n2;
        this.index = n;
        this.images = arrayList;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return PostCardKt.imageGridSlot(this.index, this.images);
            }
            case 0: 
        }
        return PostCardKt.imageGridCell(this.index, this.images);
    }
}
