/*
 * A no-argument action over two captured values, where kind decides which handler runs and so
 * which types first and second must be: a String and a List for 0, two b0_2 values for 1, and a
 * Function1 and a MsgStyle for anything else. Wrong types surface as ClassCastException only when
 * invoke runs.
 */
package com.dranevia.social.ui.u3.chat;

import Q0.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

// Shared body for two-value actions; kind picks which one runs.
public final class PairSupplierRouter implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairSupplierRouter(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return U3ChatPagesKt$ChatLookPage$6.updateReactionSet((String) first, (List) second);
            }
            case 1: {
                return U3ChatPagesKt$EffectsPage$2.sendPhrase((b0_2) first, (b0_2) second);
            }
            default: {
                return U3ChatPagesKt$MsgStyleEditor$15.copyStyle((Function1) first, (MsgStyle) second);
            }
        }
    }
}
