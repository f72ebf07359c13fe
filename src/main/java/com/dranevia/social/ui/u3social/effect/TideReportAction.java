/*
 * Packs the six values that TideReportKt$TideReportScreen$3$5$2$2$3 needs into one object, so that
 * a later no-argument invoke() can hand them on to capture or captureAndShare. The constructor
 * takes kind as its last parameter but stores it first. invoke() only reads the final fields, so
 * every call passes the same captured values in the same order.
 */
package com.dranevia.social.ui.u3social.effect;

import Q0.b0_2;

import a6.v_2;

import android.content.Context;

import m1.c_2;

import P5.a_2;

public final class TideReportAction implements a_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;
    public final b0_2 state;
    public final v_2 viewModel;
    public final c_2 listener;
    public final TideReportData tideReport;
    public final Context context;
    public final b0_2 scope;

    public TideReportAction(b0_2 mstate, v_2 viewModel, c_2 listener, TideReportData tideReport, Context context, b0_2 scope, int kind) {
        this.kind = kind;
        this.state = mstate;
        this.viewModel = viewModel;
        this.listener = listener;
        this.tideReport = tideReport;
        this.context = context;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object obj = TideReportKt$TideReportScreen$3$5$2$2$3.capture(this.state, this.viewModel, this.listener, this.tideReport, this.context, this.scope);
                return obj;
            // Any kind other than 0 lands here, so both kind 1 and kind 7 run captureAndShare.
            default:
                Object objCaptureAndShare = TideReportKt$TideReportScreen$3$5$2$2$3.captureAndShare(this.state, this.viewModel, this.listener, this.tideReport, this.context, this.scope);
                return objCaptureAndShare;
        }
    }
}
