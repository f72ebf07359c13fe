/*
 * A no-argument action over one captured item, which is played as a SurgeWord effect for kind 0
 * and saved as a reaction List for any other kind.
 */
package com.dranevia.social.ui.u3.chat;

import kotlin.jvm.functions.Function0;

import java.util.List;

// Shared body for single-value actions; kind picks which one runs.
public final class ObjectSupplierRouter implements Function0 {
    public final int kind;
    /**
     * Its type is checked only by the cast in invoke, never by the constructor.
     */
    public final Object item;

    public ObjectSupplierRouter(int kind, Object item) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object item = this.item;
        switch (kind) {
            case 0: {
                return U3ChatPagesKt$EffectsPage$2.playEffect((SurgeWord) item);
            }
            default: {
                return U3ChatPagesKt$ReactionsPage$2.saveReactions((List) item);
            }
        }
    }
}
