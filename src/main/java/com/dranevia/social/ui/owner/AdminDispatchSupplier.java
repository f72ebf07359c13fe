/*
 * Runs one of thirty no-argument actions on the b0_2 state captured at construction, picked by id.
 * The actions come from the admin user, owner delete, app settings, moderation, spam cluster, beta
 * and owner screen classes. Every call takes just the state, so one class serves all of them and
 * the id alone decides which action runs.
 */
package com.dranevia.social.ui.owner;

import Q0.b0_2;

import kotlin.jvm.functions.Function0;

public final class AdminDispatchSupplier implements Function0 {
    public final int id;
    public final b0_2 state;

    /**
     * Ids 0 to 28 pick a specific case; any other value, including negatives, runs
     * toggleContentAdmin.
     */
    public AdminDispatchSupplier(int i, b0_2 state) {
        this.id = i;
        this.state = state;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            // Ids 0 to 5 call into AdminUserKt$AdminUserScreen$2 and its nested classes.
            case 0:
                return AdminUserKt$AdminUserScreen$2.toggleState(this.state);
            case 1:
                return AdminUserKt$AdminUserScreen$2.resetState(this.state);
            case 2:
                return AdminUserKt$AdminUserScreen$2.updateState(this.state);
            case 3:
                return AdminUserKt$AdminUserScreen$2$1$5.onConfirm(this.state);
            case 4:
                return AdminUserKt$AdminUserScreen$2$1$5.onCancel(this.state);
            case 5:
                return AdminUserKt$AdminUserScreen$2$1$7.resetUsernameAction(this.state);
            // Ids 6 to 8 call into the OwnerDeleteKt screen classes.
            case 6:
                return OwnerDeleteKt$OwnerDeleteScreen$3$1.selectAll(this.state);
            case 7:
                return OwnerDeleteKt$OwnerDeleteScreen$3$1.selectPicked(this.state);
            case 8:
                return OwnerDeleteKt$OwnerDeleteScreen$4$3.dismissDialog(this.state);
            // Ids 9 to 14 call the app settings edit actions, from editMaintenanceMessage through
            // editDailyPostLimit.
            case 9:
                return OwnerScreensKt$AppSettings$1.editMaintenanceMessage(this.state);
            case 10:
                return OwnerScreensKt$AppSettings$1.editAnnouncement(this.state);
            case 11:
                return OwnerScreensKt$AppSettings$1.editMinVersion(this.state);
            case 12:
                return OwnerScreensKt$AppSettings$2.editMaxVideoSeconds(this.state);
            case 13:
                return OwnerScreensKt$AppSettings$2.editMaxUploadMB(this.state);
            case 14:
                return OwnerScreensKt$AppSettings$2.editDailyPostLimit(this.state);
            case 15:
                return OwnerScreensKt$ModerationQueue$7$2.clearSuspending(this.state);
            case 16:
                return U6SpamKt$ClusterCard$1.toggleOpen(this.state);
            case 17:
                return OwnerBetaKt.clearCertifyProfile(this.state);
            // Ids 17 to 19 call the OwnerBetaKt clear actions, each of which takes only the state.
            case 18:
                return OwnerBetaKt.clearPendingFeature(this.state);
            case 19:
                return OwnerBetaKt.clearPendingRemoval(this.state);
            case 20:
                return OwnerDeleteKt.clearResult(this.state);
            case 21:
                return OwnerScreensKt.appSettingsSection(this.state);
            // Ids 21 to 28, and the default, call OwnerScreensKt directly rather than a nested
            // class.
            case 22:
                return OwnerScreensKt.dismissVerification(this.state);
            case 23:
                return OwnerScreensKt.pushAll(this.state);
            case 24:
                return OwnerScreensKt.pushAllButton(this.state);
            case 25:
                return OwnerScreensKt.updateOwnerState(this.state);
            case 26:
                return OwnerScreensKt.clearModerationFilter(this.state);
            case 27:
                return OwnerScreensKt.toggleOwnership(this.state);
            case 28:
                return OwnerScreensKt.ownershipSection(this.state);
            // Reached by id 29 and by any id outside 0 to 28.
            default:
                return OwnerScreensKt.toggleContentAdmin(this.state);
        }
    }
}
