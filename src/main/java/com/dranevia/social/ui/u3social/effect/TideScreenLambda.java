/*
 * A one-argument function whose captured source and argument change type with kind. Kind 0 casts
 * source to l1.c_2 and the argument to e_2 for recordContent. Kind 1 casts source to m1.c_2 and
 * the argument to l1.c_2 for drawWithContent. Kind 2 passes a P5.c_2 source and a p_2 argument to
 * EffectDataKt.onScreenChange. Any other kind gives pageForIndex the Integer argument and the List
 * source.
 */
package com.dranevia.social.ui.u3social.effect;

import java.util.List;

import l1.e_2;

import y1.p_2;

public final class TideScreenLambda implements P5.c_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;
    public final Object source;

    public TideScreenLambda(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Object objRecordContent = TideReportKt$TideReportScreen$3$2$2.recordContent((l1.c_2) this.source, (e_2) obj);
                return objRecordContent;
            case 1:
                Object objDrawWithContent = TideReportKt$TideReportScreen$3$2$2.drawWithContent((m1.c_2) this.source, (l1.c_2) obj);
                return objDrawWithContent;
            case 2:
                Object objOnScreenChange = EffectDataKt.onScreenChange((P5.c_2) this.source, (p_2) obj);
                return objOnScreenChange;
            default:
                // The order flips here: the incoming Integer is passed first and the captured List
                // second.
                Object objE = TideReportKt.pageForIndex((Integer) obj, (List) this.source);
                return objE;
        }
    }
}
