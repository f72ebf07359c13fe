/*
 * Defers a call on a captured image list to one of four PostCardKt functions chosen by kind: 0 is
 * imageGridLayout, 1 is imageGridTile, 2 is imageGridColumn, and anything else is imageGridRow.
 */
package com.dranevia.social.ui.common;

import P5.Function0;

import java.util.ArrayList;

public final class ListThunk
implements Function0 {
    public final int kind;
    /**
     * The same list reference is passed to the target every time invoke runs.
     */
    public final ArrayList images;

    public ListThunk(int n, ArrayList arrayList) {
        this.kind = n;
        this.images = arrayList;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return PostCardKt.imageGridRow(this.images);
            }
            case 2: {
                return PostCardKt.imageGridColumn(this.images);
            }
            case 1: {
                return PostCardKt.imageGridTile(this.images);
            }
            case 0: 
        }
        return PostCardKt.imageGridLayout(this.images);
    }
}
