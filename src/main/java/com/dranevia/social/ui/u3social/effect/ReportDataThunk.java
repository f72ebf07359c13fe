/*
 * Keeps one untyped value whose required type depends on kind. For kind 0 it must be a
 * RippleEffectData, which goes to RippleEffectKt$RippleField$3.openPost. For any other kind it
 * must be a List, which goes to TideReportKt.cardCount.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.a_2;

import java.util.List;

public final class ReportDataThunk implements a_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;
    public final Object value;

    public ReportDataThunk(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object objOpenPost = RippleEffectKt$RippleField$3.openPost((RippleEffectData) this.value);
                return objOpenPost;
            default:
                // A null value passes this List cast, because casting null never throws in Java.
                Object objCardCount = TideReportKt.cardCount((List) this.value);
                return objCardCount;
        }
    }
}
