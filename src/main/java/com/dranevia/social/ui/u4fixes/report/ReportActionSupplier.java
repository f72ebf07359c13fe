/*
 * Wraps one b0_2 and, when invoked, applies one of twenty-eight state changes to it, chosen by id.
 * Every branch passes the same single field, so the id is the only input that separates, say,
 * dismissing a dialog from banning a user on the case screen. Ids 0 to 26 each have their own
 * case; 27 and any other unlisted value, including negatives, reach dismissSettings.
 */
package com.dranevia.social.ui.u4fixes.report;

import Q0.b0_2;

import kotlin.jvm.functions.Function0;

public final class ReportActionSupplier implements Function0 {
    public final b0_2 flag$delegate;
    public final int id;

    @Override
    public final Object invoke() {
        switch (this.id) {
            // The default branch also handles id 27 and any out-of-range id, so an unlisted id
            // dismisses settings instead of throwing.
            default: {
                return ModQueueKt.dismissSettings(this.flag$delegate);
            }
            case 26: {
                return ModQueueKt.clearReviewSelection(this.flag$delegate);
            }
            case 25: {
                return ModQueueKt.toggleSettingsFlag(this.flag$delegate);
            }
            case 24: {
                return LockboxKt.clearPickedUri(this.flag$delegate);
            }
            case 23: {
                return LockboxKt.hideConfirmDialog(this.flag$delegate);
            }
            case 22: {
                return LockboxKt.hidePickPersonDialog(this.flag$delegate);
            }
            // Ids 20 and 21 form a show/hide pair for the person picker on the same flag; id 22
            // hides the lockbox pick-person dialog instead.
            case 21: {
                return ChatAccessKt.hidePersonPicker(this.flag$delegate);
            }
            case 20: {
                return ChatAccessKt.showPersonPicker(this.flag$delegate);
            }
            case 19: {
                return ChatAccessKt.clearCaseResult(this.flag$delegate);
            }
            case 18: {
                return ChatAccessKt.clearSelectedUser(this.flag$delegate);
            }
            case 17: {
                return ReportSheetKt$ReportSheet$5$1$2.clearPick(this.flag$delegate);
            }
            case 16: {
                return ModQueueKt$ReviewQueueScreen$2.setSettingsFlag(this.flag$delegate);
            }
            case 15: {
                return ModQueueKt$MediaBox$3$3.stopPlayback(this.flag$delegate);
            }
            // Ids 6 through 14 all go to the CaseScreen helper and cover, in id order, cloak,
            // reopen, dismiss, unhide, hide, remove, warn, suspend and ban.
            case 14: {
                return ModQueueKt$CaseScreen$2.onBan(this.flag$delegate);
            }
            case 13: {
                return ModQueueKt$CaseScreen$2.onSuspend(this.flag$delegate);
            }
            case 12: {
                return ModQueueKt$CaseScreen$2.onWarn(this.flag$delegate);
            }
            case 11: {
                return ModQueueKt$CaseScreen$2.onRemove(this.flag$delegate);
            }
            case 10: {
                return ModQueueKt$CaseScreen$2.onHide(this.flag$delegate);
            }
            case 9: {
                return ModQueueKt$CaseScreen$2.onUnhide(this.flag$delegate);
            }
            case 8: {
                return ModQueueKt$CaseScreen$2.onDismiss(this.flag$delegate);
            }
            case 7: {
                return ModQueueKt$CaseScreen$2.onReopen(this.flag$delegate);
            }
            case 6: {
                return ModQueueKt$CaseScreen$2.onCloak(this.flag$delegate);
            }
            case 5: {
                return LockboxKt$LockboxScreen$3$4.clearPicked(this.flag$delegate);
            }
            case 4: {
                return LockboxKt$LockItemScreen$8.dismissConfirm(this.flag$delegate);
            }
            case 3: {
                return LockboxKt$LockItemScreen$3.confirmDelete(this.flag$delegate);
            }
            case 2: {
                return LockboxKt$LockItemScreen$3.openAddDialog(this.flag$delegate);
            }
            case 1: {
                return ChatAccessKt$ChatAccessSection$6$3.dismissRevokeAccess(this.flag$delegate);
            }
            case 0: {
                return ChatAccessKt$CaseChatScreen$3$3.dismissCaseDelete(this.flag$delegate);
            }
        }
    }

    /**
     * Both arguments are stored unchanged and the id is not checked here; which action runs is
     * decided only by the case invoke reaches.
     */
    public ReportActionSupplier(final int id, final b0_2 flag$delegate) {
        this.id = id;
        this.flag$delegate = flag$delegate;
    }
}
