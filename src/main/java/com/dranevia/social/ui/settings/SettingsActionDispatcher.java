/*
 * Binds one MutableState to one of thirty parameterless actions, whose names are about showing,
 * opening, closing or dismissing dialogs and screens. invoke passes that state to the function
 * chosen by the descriptor and returns its result. The state is the only data shared between the
 * composable that created it and the action. Because Compose observes MutableState, any write the
 * chosen function makes is seen wherever that state is read.
 */
package com.dranevia.social.ui.settings;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class SettingsActionDispatcher implements Function0 {
    public final int descriptor;
    /**
     * The state is handed over uncast and its held value is not checked here, so the type it holds
     * must suit the function the descriptor selects.
     */
    public final MutableState state;

    public SettingsActionDispatcher(int descriptor, MutableState state) {
        this.descriptor = descriptor;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // All cases receive the same single argument, so a wrong descriptor runs a different
        // action on the state without throwing.
        switch (this.descriptor) {
            case 0: return AppearanceKt$AppearanceSection$10.openImportDialog(this.state);
            case 1: return ExtraKt$InterestsScreen$2$1.showReset(this.state);
            case 2: return SectionsKt$AboutSection$11$2.show(this.state);
            case 3: return SectionsKt$AboutSection$9.show(this.state);
            case 4: return SectionsKt$AccountSection$2.openChangePassword(this.state);
            case 5: return SectionsKt$AccountSection$2.openCodes(this.state);
            case 6: return SectionsKt$AccountSection$2.openOwner(this.state);
            case 7: return SectionsKt$AccountSection$20$2.dismiss(this.state);
            case 8: return SectionsKt$AccountSection$3.show(this.state);
            // Descriptors 9 and 10 call the open and close functions of one class, so building
            // both from the same MutableState lets them act on one shared value.
            case 9: return SectionsKt$AccountSection$4.open(this.state);
            case 10: return SectionsKt$AccountSection$4.close(this.state);
            case 11: return SectionsKt$AccountSection$7.show(this.state);
            case 12: return SectionsKt$ContentSection$1.showReset(this.state);
            // 13 and 14 form the same open and close pairing for the notifications section.
            case 13: return SectionsKt$NotificationsSection$1.open(this.state);
            case 14: return SectionsKt$NotificationsSection$1.close(this.state);
            case 15: return SectionsKt$NotificationsSection$3$3.show(this.state);
            case 16: return SectionsKt$PrivacySection$5.showClear(this.state);
            case 17: return SessionsKt$SessionsScreen$2$1$4.selectSignOut(this.state);
            // 17 and 18 differ only in which function runs, and both receive the same state.
            case 18: return SessionsKt$SessionsScreen$2$1$4.selectSignOutOthers(this.state);
            case 19: return SettingsScreensKt$SettingsPageScreen$3.showReset(this.state);
            case 20: return SettingsScreensKt$SettingsPageScreen$6.show(this.state);
            // Descriptors 21 to 29 go to top-level functions rather than nested ones; the default
            // also catches every unlisted value.
            case 21: return AppearanceKt.dismissDialog(this.state);
            case 22: return ExtraKt.dismissDialog(this.state);
            case 23: return SectionsKt.dismissRecoveryCodes(this.state);
            case 24: return SectionsKt.dismissProfileDialog(this.state);
            case 25: return SectionsKt.dismissPasswordPrompt(this.state);
            case 26: return SectionsKt.dismissOwnerCode(this.state);
            case 27: return SectionsKt.dismissForgetPasskeys(this.state);
            case 28: return SectionsKt.dismissCodesPrompt(this.state);
            default: return SectionsKt.closeDialog(this.state);
        }
    }

}
