/*
 * A no-argument action tied to an index, which either selects a reaction slot using a b0_2 source
 * or reports a solid colour pick to a Function1 callback.
 */
package com.dranevia.social.ui.u3.chat;

import Q0.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared body for index-based actions; kind picks which one runs.
public final class IndexedSupplierRouter implements Function0 {
    public final int kind;
    public final int index;
    public final Object source;

    /**
     * The constructor used sets kind, so source always has the type its branch casts to; the two
     * overloads differ only in parameter order and type.
     */
    public IndexedSupplierRouter(int index, b0_2 source) {
        this.kind = 0;
        this.index = index;
        this.source = source;
    }

    public IndexedSupplierRouter(Function1 source, int index) {
        this.kind = 1;
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return U3ChatPagesKt$ReactionsPage$1.selectReactionSlot(index, (b0_2) source);
            }
            default: {
                return U3ChatPagesKt.onSolidColorPicked((Function1) source, index);
            }
        }
    }
}
