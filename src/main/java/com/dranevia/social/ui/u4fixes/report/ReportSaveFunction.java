/*
 * Captures a b0_2 and two Object values and, when invoked with one argument, either calls
 * saveBytesToUri or fills a report list. Each constructor fixes the id and therefore the branch.
 * The Context and f6.c_2 constructor sets id 2, which reaches the default branch.
 */
package com.dranevia.social.ui.u4fixes.report;

import M0.z0_2;

import Q0.b0_2;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ReportSaveFunction implements Function1 {
    public final b0_2 state;
    public final int id;
    /**
     * Holds the f6.c_2 for id 2, the List for id 0 and the Map for id 1.
     */
    public final Object values$delegate;
    /**
     * Holds the Context for id 2, the colour scheme for id 0 and the ArrayList for id 1.
     */
    public final Object extra;

    @Override
    public final Object invoke(final Object o) {
        switch (this.id) {
            default: {
                final f6.c_2 apiScope = (f6.c_2)this.values$delegate;
                final Context context = (Context)this.extra;
                // Only this branch treats the invoke argument as a Uri; the other two expect a
                // u0.q_2.
                return LockboxKt.saveBytesToUri(this.state, context, (Uri)o, apiScope);
            }
            case 1: {
                final u0.q_2 scope = (u0.q_2)o;
                final ArrayList list = (ArrayList)this.extra;
                return ModQueueKt$ReviewQueueScreen$3.populateList((Map)this.values$delegate, list, this.state, scope);
            }
            case 0: {
                final u0.q_2 scope = (u0.q_2)o;
                final List list = (List)this.values$delegate;
                final z0_2 colorScheme = (z0_2)this.extra;
                return ModQueueKt$MyReportsScreen$2.myReportsContent(list, this.state, colorScheme, scope);
            }
        }
    }

    public ReportSaveFunction(final b0_2 state, final Context context, final f6.c_2 apiScope) {
        this.id = 2;
        this.state = state;
        this.values$delegate = apiScope;
        this.extra = context;
    }

    public ReportSaveFunction(final List list, final b0_2 state, final z0_2 colorScheme) {
        this.id = 0;
        this.values$delegate = list;
        this.state = state;
        this.extra = colorScheme;
    }

    public ReportSaveFunction(final Map map, final ArrayList list, final b0_2 state) {
        this.id = 1;
        this.values$delegate = map;
        this.extra = list;
        this.state = state;
    }
}
