/*
 * Captures report data, a count, an index, a compact flag and an n0.d_2, and on every invoke
 * passes them with the l1.e_2 argument to TideReportKt.drawTideDetail. There is no kind field, so
 * the class always calls that one function.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.c_2;

import l1.e_2;

import n0.d_2;

public final class TideDetailLambda implements c_2 {
    public final TideReportData tideReport;
    public final int count;
    public final int index;
    public final boolean compact;
    public final d_2 brand;

    public TideDetailLambda(TideReportData tideReport, int count, int index, boolean compact, d_2 brandish) {
        this.tideReport = tideReport;
        this.count = count;
        this.index = index;
        this.compact = compact;
        this.brand = brandish;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument other than an e_2 throws ClassCastException at this cast.
        Object objD = TideReportKt.drawTideDetail(this.tideReport, this.count, this.index, this.compact, this.brand, (e_2) obj);
        return objD;
    }
}
