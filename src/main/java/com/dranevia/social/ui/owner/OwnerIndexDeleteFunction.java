/*
 * Adapts an integer argument for selection in the delete screen. invoke unboxes it and passes it,
 * with the stored position and state, to selectOne for index 0 or to deselectOne otherwise.
 */
package com.dranevia.social.ui.owner;

import runtime.MutableState;

import functions.Function1;

public final class OwnerIndexDeleteFunction implements Function1 {
    public final int index;
    public final int position;
    public final MutableState callback;

    /**
     * The first int becomes position and the last becomes index, so new
     * OwnerIndexDeleteFunction(3, state, 1) calls deselectOne(3, state, n). A null argument fails
     * when unboxed.
     */
    public OwnerIndexDeleteFunction(int i, MutableState mutableState, int i2) {
        this.index = i2;
        this.position = i;
        this.callback = mutableState;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        int i2 = this.position;
        switch (i) {
            case 0:
                return OwnerDeleteKt$OwnerDeleteScreen$4$2$1$1$1.selectOne(i2, this.callback, ((Integer) obj).intValue());
            default:
                return OwnerDeleteKt$OwnerDeleteScreen$4$2$1$1$1.deselectOne(i2, this.callback, ((Integer) obj).intValue());
        }
    }
}
