/*
 * Holds only an id and, when invoked, returns the result of one of nine parameterless helpers.
 * These include openReviewQueue, openLockboxEntry, openAuditLog and three ReportSheetKt no-op
 * values. Ids 0 to 7 have their own case, and every other id yields noopUnit.
 */
package com.dranevia.social.ui.u4fixes.report;

import kotlin.jvm.functions.Function0;

public final class ComposableSupplier implements Function0 {
    public final int id;

    @Override
    public final Object invoke() {
        switch (this.id) {
            default: {
                return ReportSheetKt.noopUnit();
            }
            case 7: {
                return ReportSheetKt.noopLambda();
            }
            case 6: {
                return ReportSheetKt.noopAction();
            }
            case 5: {
                return ModQueueKt.openReviewQueue();
            }
            case 4: {
                return ModQueueKt.openModSettings();
            }
            case 3: {
                return LockboxKt.openLockboxEntry();
            }
            case 2: {
                return ChatAccessKt.navigateToSharedHistory();
            }
            case 1: {
                return ModQueueKt$ReviewQueueScreen$2.openAuditLog();
            }
            case 0: {
                return ComposableSingletons$ChatAccessKt$5.openChatDeletions();
            }
        }
    }

    /**
     * No other state is captured, so two instances with the same id behave identically.
     */
    public ComposableSupplier(final int id) {
        this.id = id;
    }
}
