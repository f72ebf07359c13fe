/*
 * Routes a single Q0.b0_2 to one of thirty show, hide, clear, reset or dismiss calls spread across
 * the emergency, engage, identity kit, dev, site, ask and bulletin screens. The caller chooses the
 * call once, through the variant given to the constructor. Every later invoke repeats that call
 * with the same state object and returns whatever the call returns.
 */
package com.dranevia.social.ui.engage;

public final class SwitchSupplierIdentitySite implements P5.a_2 {
    public final int variant;
    public final Q0.b0_2 mutableState;

    /**
     * Unlike most of the sibling classes, the variant comes first here and the state second. The
     * two parameters have different types, so swapping them at a call site is rejected at compile
     * time rather than silently accepted.
     */
    public SwitchSupplierIdentitySite(int i, Q0.b0_2 mutableState) {
        this.variant = i;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke() {
        // The state is read into a local once so every branch passes the same reference. The field
        // is final, so this behaves exactly like reading the field in each case.
        Q0.b0_2 mutableState = this.mutableState;
        // Explicit cases run from 0 to 28. The value 29, and every other unmatched value including
        // negatives, ends in dismissReportSheet. A new call therefore needs its own case before
        // default; it cannot rely on the next free number.
        switch (this.variant) {
            case 0:
                return U6EmergencyKt$U6EmergencyOwner$16$3.dismiss(mutableState);
            case 1:
                return U6EmergencyKt$U6EmergencyOwner$21$3.dismiss(mutableState);
            case 2:
                return EngageUiKt.clearEngageState(mutableState);
            case 3:
                return IdentityKitKt.showIdentityKitDialog(mutableState);
            case 4:
                return IdentityKitKt.hideIdentityKitDialog(mutableState);
            case 5:
                return U2DevLiveKt.clearFloodgatesSelection(mutableState);
            case 6:
                return U2DevLiveKt.clearFloodgatesMessage(mutableState);
            case 7:
                return U2DevLiveKt.clearFloodgatesConfirm(mutableState);
            case 8:
                return U2DevShipyardKt.hideDescDialog(mutableState);
            case 9:
                return U2DevShipyardKt.dismissChangelogDialog(mutableState);
            case 10:
                return U2DevShipyardKt.hideTurnOffDialog(mutableState);
            case 11:
                return U2IdentityKt.resetIdentityField(mutableState);
            case 12:
                return U2IdentityKt.clearIdentityField(mutableState);
            case 13:
                return U2IdentityKt.showIdentitySheet(mutableState);
            case 14:
                return U2IdentityKt.hideIdentitySheet(mutableState);
            case 15:
                return U2IdentityKt.openIdentityMenu(mutableState);
            case 16:
                return U2IdentityKt.closeIdentityMenu(mutableState);
            case 17:
                return U2SiteKt.showModMenu(mutableState);
            case 18:
                return U2SiteKt.hideModMenu(mutableState);
            case 19:
                return U2SiteKt.clearReasonText(mutableState);
            case 20:
                return U2SiteKt.clearBoardSelection(mutableState);
            case 21:
                return U2SiteKt.showAnnEditor(mutableState);
            case 22:
                return U2SiteKt.clearPickedTime(mutableState);
            case 23:
                return U2SiteKt.clearAnnouncement(mutableState);
            case 24:
                return U2SocialAskKt.clearSelectedAsk(mutableState);
            case 25:
                return U2SocialAskKt.hideAskDialog(mutableState);
            case 26:
                return U2SocialBulletinsKt.hideDeleteDialog(mutableState);
            case 27:
                return U2SocialBulletinsKt.showMenu(mutableState);
            case 28:
                return U2SocialBulletinsKt.dismissMenu(mutableState);
            default:
                return U2SocialBulletinsKt.dismissReportSheet(mutableState);
        }
    }
}
