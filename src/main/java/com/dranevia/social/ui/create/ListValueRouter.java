/*
 * Binds one List so a handler can read it with a per-call argument. Kind 0 casts the argument to
 * u0.q_2 for buildViewerList$lambda$2, and any other kind casts it to l1.e_2 for DrawPad$lambda$9.
 */
package com.dranevia.social.ui.create;

import java.util.List;

import u0.q_2;

// Passes the captured list and one argument to the handler chosen by kind.
public final class ListValueRouter implements P5.c_2 {
    public final int kind;
    public final List list;

    public ListValueRouter(List list,int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(final Object value) {
        int kind1 = this.kind;
        List list = this.list;
        switch (kind1) {
            case 0:
                return StoryViewerKt$StoryViewerScreen$6$2.buildViewerList$lambda$2(list, (q_2) value);
            default:
                return EditorKt.DrawPad$lambda$9(list, (l1.e_2) value);
        }
    }
}
