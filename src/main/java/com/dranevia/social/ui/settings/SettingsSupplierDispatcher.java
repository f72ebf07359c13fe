/*
 * Maps a fixed integer to one of twenty-five parameterless functions, named for opening screens,
 * dismissing notices, handling back and done clicks, and creating the search state. The instance
 * holds only the descriptor, so any two instances with the same descriptor are interchangeable.
 * The value the chosen function returns is passed straight back as invoke's result.
 */
package com.dranevia.social.ui.settings;

import kotlin.jvm.functions.Function0;

public final class SettingsSupplierDispatcher implements Function0 {
    /**
     * The only field, so it decides both which function runs and what type of object invoke
     * returns.
     */
    public final int descriptor;

    public SettingsSupplierDispatcher(int descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        // No arguments are cast here, so, unlike the other dispatchers, a wrong descriptor cannot
        // cause a ClassCastException; it only runs a different function.
        switch (this.descriptor) {
            case 0: return AppearanceKt$AppearanceSection$1.openDayNightSettings();
            case 1: return ComposableSingletons$AppearanceKt$3.openCustomize();
            case 2: return ComposableSingletons$SectionsKt$12.openEditProfile();
            case 3: return ComposableSingletons$SectionsKt$22.openAppearanceSettings();
            case 4: return ComposableSingletons$SessionsKt$4.dismissNewDeviceAndOpenSessions();
            case 5: return ComposableSingletons$SessionsKt$6.dismissNewDevice();
            case 6: return ComposableSingletons$SettingsScreensKt$3.onBackClick();
            case 7: return ComposableSingletons$SettingsScreensKt$9.onDoneClick();
            case 8: return ComposableSingletons$SettingsScreensKt$12.onBetaClick();
            case 9: return SectionsKt$AccountSection$2.defaultAction();
            case 10: return SectionsKt$DataSection$3.openUploads();
            case 11: return SectionsKt$PrivacySection$2.openCloseFriends();
            case 12: return SectionsKt$PrivacySection$4.openReports();
            case 13: return SectionsKt$PrivacySection$4.openLockbox();
            case 14: return SectionsKt$PrivacySection$4.openSharedScreen();
            case 15: return SectionsKt$PrivacySection$5.openHistory();
            case 16: return SettingsScreensKt$SettingsScreen$2$1$2$1$1.openOwnerConsole();
            // Descriptors 17 to 20 reach helpers whose names suggest no-op or default behaviour;
            // whatever they return is handed back unchanged.
            case 17: return AppearanceKt.returnUnit();
            case 18: return KitKt.doNothing();
            case 19: return KitKt.noOpSlider();
            case 20: return KitKt.defaultGroupInset();
            case 21: return SectionsKt.openPrivacyPolicy();
            case 22: return SectionsKt.openTerms();
            case 23: return SessionsKt.dismissNewDeviceNotice();
            // Descriptor 24 and every unlisted value, negative ones included, create the search
            // state.
            default: return SettingsScreensKt.createSearchState();
        }
    }

}
