/*
 * Pairs a Function1 with a b0_2 and, when invoked, hands both to ReportSheetKt: id 0 calls
 * invokeAndMarkFalse and any other id calls invokeAndMarkTrue.
 */
package com.dranevia.social.ui.u4fixes.report;

import Q0.b0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReportSheetThunk implements Function0 {
    public final b0_2 scope$delegate;
    public final Function1 sheetState;
    public final int id;

    /**
     * The same two captured values feed both branches, so getting both the true and the false
     * variant takes one instance per id.
     */
    public ReportSheetThunk(final Function1 sheetState, final int id, final b0_2 scope$delegate) {
        this.id = id;
        this.sheetState = sheetState;
        this.scope$delegate = scope$delegate;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            default: {
                return ReportSheetKt.invokeAndMarkTrue(this.sheetState, this.scope$delegate);
            }
            case 0: {
                return ReportSheetKt.invokeAndMarkFalse(this.sheetState, this.scope$delegate);
            }
        }
    }
}
