/*
 * Hands the List captured at construction, together with the b0_2 state, to one of two calls when
 * invoked. Id 0 calls markRemoving, and any other id calls markSuspending. Both calls take the
 * state first and then the list.
 */
package com.dranevia.social.ui.owner;

import Q0.b0_2;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ModerationListSupplier implements Function0 {
    public final int id;
    public final List list;
    public final b0_2 state;

    public ModerationListSupplier(List list, b0_2 state, int i) {
        this.id = i;
        this.list = list;
        this.state = state;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return OwnerScreensKt$ModerationQueue$5$1$7.markRemoving(this.state, this.list);
            default:
                return OwnerScreensKt$ModerationQueue$5$1$7.markSuspending(this.state, this.list);
        }
    }
}
