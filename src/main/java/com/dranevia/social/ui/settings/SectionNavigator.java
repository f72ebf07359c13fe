/*
 * No-argument action that applies one of twelve changes, mostly hiding or clearing dialogs, to the
 * single captured b0_2 holder, chosen by section.
 */
package com.dranevia.social.ui.settings;

import Q0.b0_2;

public final class SectionNavigator implements P5.a_2 {
    /**
     * Chooses the target in invoke: 0 to 6 go to SectionsKt, 7 to 9 to SessionsKt, 10 to
     * dismissResetDialog, and any other value, including negatives, to clearSearchQuery. Each
     * creator must pass the holder the chosen function expects, because all cases share one field.
     */
    public final int section;
    public final b0_2 state;

    public SectionNavigator(int section, b0_2 state) {
        this.section = section;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int section = this.section;
        b0_2 state = this.state;
        switch (section) {
            case 0:
                return SectionsKt.hideResetDialog(state);
            case 1:
                return SectionsKt.clearQuietTimeDialog(state);
            case 2:
                return SectionsKt.showWhatsNew(state);
            case 3:
                return SectionsKt.showAboutDialog(state);
            case 4:
                return SectionsKt.hideAboutDialog(state);
            case 5:
                return SectionsKt.clearWhatsNew(state);
            case 6:
                return SectionsKt.hidePrivacyDialog(state);
            case 7:
                return SessionsKt.clearConfirmSelection(state);
            case 8:
                return SessionsKt.clearConfirmFlag(state);
            case 9:
                return SessionsKt.clearConfirmState(state);
            case 10:
                return SettingsScreensKt.dismissResetDialog(state);
            default:
                return SettingsScreensKt.clearSearchQuery(state);
        }
    }
}
