/*
 * Callback that acts on one report. It forwards the scope, Context, completion callback and report
 * to a dismiss handler or a remove handler.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class SiteModerationAction implements Function0 {
    public final int variant;
    public final a6.v_2 scope;
    public final Context context;
    public final Function0 onDone;
    public final DiscReport report;

    public SiteModerationAction(a6.v_2 scope, Context context, Function0 onDone, DiscReport report, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.context = context;
        this.onDone = onDone;
        this.report = report;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The test is inverted: 0 removes the post, and any non-zero value dismisses the reports.
        return this.variant != 0 ? U2SiteKt$SiteModeration$5$1$1.dismissReports(this.scope, this.context, this.onDone, this.report) : U2SiteKt$SiteModeration$5$1$1.removePost(this.scope, this.context, this.onDone, this.report);
    }
}
