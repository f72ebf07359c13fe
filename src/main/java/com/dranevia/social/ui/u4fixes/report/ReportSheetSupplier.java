/*
 * Defers one of four steps, reading three Object fields with a different type in each branch:
 * copyLink, removeFromList, onSentComplete or dismissAfterSend. The constructor stores its
 * arguments by position, so callers must supply them in the layout the chosen id reads.
 */
package com.dranevia.social.ui.u4fixes.report;

import B1.t0_2;

import Q0.b0_2;

import android.content.Context;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ReportSheetSupplier implements Function0 {
    public final Object selected$delegate;
    public final int id;
    public final Object extra;
    public final Object value;

    @Override
    public final Object invoke() {
        switch (this.id) {
            default: {
                // Ids other than 0 to 2 read the first two fields as Function0 callbacks and value
                // as a b0_2.
                final Function0 first = (Function0)this.selected$delegate;
                final Function0 second = (Function0)this.extra;
                final b0_2 mutableState = (b0_2)this.value;
                return ReportSheetKt.dismissAfterSend(first, second, mutableState);
            }
            case 2: {
                final ReportApi.Sent sent = (ReportApi.Sent)this.selected$delegate;
                final Function0 first = (Function0)this.extra;
                final Function0 second = (Function0)this.value;
                return ReportSheetKt$ReportSheet$5$1$2.onSentComplete(sent, first, second);
            }
            case 1: {
                final a6.v_2 coroutineScope = (a6.v_2)this.selected$delegate;
                // Here value holds the Context and extra holds the String, so the constructor call
                // for id 1 is (scope, string, context, 1).
                final Context context = (Context)this.value;
                final String s = (String)this.extra;
                return LockboxKt$LockItemScreen$3.removeFromList(coroutineScope, context, s);
            }
            case 0: {
                final t0_2 lockboxItem = (t0_2)this.selected$delegate;
                final Map map = (Map)this.extra;
                final Context context = (Context)this.value;
                return LockboxKt$LockItemScreen$3.copyLink(lockboxItem, map, context);
            }
        }
    }

    public ReportSheetSupplier(final Object selected$delegate, final Object extra, final Object value, final int id) {
        this.id = id;
        this.selected$delegate = selected$delegate;
        this.extra = extra;
        this.value = value;
    }
}
