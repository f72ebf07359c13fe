/*
 * Runs one of three actions from a single stored value whose type depends on id: a Map for
 * openProfile at 0, a String for openChatContext at 1 and a Function0 for openMyReports otherwise.
 */
package com.dranevia.social.ui.u4fixes.report;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ReportCaseSupplier implements Function0 {
    public final int id;
    public final Object value;

    @Override
    public final Object invoke() {
        switch (this.id) {
            default: {
                return ReportSheetKt$ReportSheet$5$1$2.openMyReports((Function0)this.value);
            }
            case 1: {
                return ModQueueKt$CaseScreen$2.openChatContext((String)this.value);
            }
            case 0: {
                return ModQueueKt$CaseScreen$2.openProfile((Map)this.value);
            }
        }
    }

    public ReportCaseSupplier(final int id, final Object value) {
        this.id = id;
        this.value = value;
    }
}
