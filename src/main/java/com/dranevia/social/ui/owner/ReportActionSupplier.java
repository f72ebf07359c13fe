/*
 * Opens a view tied to the OwnerData.Report captured at construction, chosen by id: 0 calls
 * openPostDetail, 1 calls openProfile, and any other id calls openCommunity. All three calls take
 * only the report.
 */
package com.dranevia.social.ui.owner;

import com.dranevia.social.data.OwnerData;

import kotlin.jvm.functions.Function0;

public final class ReportActionSupplier implements Function0 {
    public final int id;
    public final OwnerData.Report report;

    public ReportActionSupplier(OwnerData.Report report, int i) {
        this.id = i;
        this.report = report;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return OwnerScreensKt$ModerationQueue$5$1$7.openPostDetail(this.report);
            case 1:
                return OwnerScreensKt$ModerationQueue$5$1$7.openProfile(this.report);
            // Id 2 and every unlisted id, including negatives, reach this branch.
            default:
                return OwnerScreensKt$ModerationQueue$5$1$7.openCommunity(this.report);
        }
    }
}
