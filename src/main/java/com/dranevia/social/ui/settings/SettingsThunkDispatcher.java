/*
 * Captures two objects and a descriptor so that one of six two-argument actions can later run with
 * no arguments. The roles of subject and extra change from case to case, and invoke casts each one
 * to the type its case needs. Callers must place each object in the slot that case reads from.
 */
package com.dranevia.social.ui.settings;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.dranevia.social.data.AuthRepo;
import com.dranevia.social.data.UserProfile;
import com.dranevia.social.ui.theme.ThemeConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsThunkDispatcher implements Function0 {
    /**
     * Cast differently per case: ThemeConfig, Q0.Z_2, UserProfile, AuthRepo.Device, SectionDef or
     * Function1.
     */
    public final Object subject;
    public final Object extra;
    public final int descriptor;

    /**
     * Parameter order is subject, descriptor, extra. For example, descriptor 3 needs the device in
     * subject and the MutableState in extra.
     */
    public SettingsThunkDispatcher(Object subject, int descriptor, Object extra) {
        this.subject = subject;
        this.descriptor = descriptor;
        this.extra = extra;
    }

    /**
     * Fixes descriptor 1 and stores the Context in extra and the state in subject, which matches
     * the casts read by case 1.
     */
    public SettingsThunkDispatcher(Context context, Q0.Z_2 state) {
        this.descriptor = 1;
        this.extra = context;
        this.subject = state;
    }

    @Override
    public final Object invoke() {
        switch (this.descriptor) {
            case 0: return AppearanceKt$AppearanceSection$10.exportTheme((ThemeConfig) this.subject, (Context) this.extra);
            // Reads extra before subject, the reverse of case 0, to match the parameter order of
            // the target.
            case 1: return SectionsKt$DataSection$4.clearCache((Context) this.extra, (Q0.Z_2) this.subject);
            case 2: return SectionsKt$PrivacySection$4$5$1.unmuteUser((MutableState) this.extra, (UserProfile) this.subject);
            case 3: return SessionsKt$SessionsScreen$2$1$3.revoke((AuthRepo.Device) this.subject, (MutableState) this.extra);
            case 4: return SettingsScreensKt$SettingsPageScreen$5.confirmSectionReset((SectionDef) this.subject, (MutableState) this.extra);
            // Descriptor 5 and all unlisted codes land here. subject must be a Function1, and
            // extra is passed without a cast, so any type, including null, is accepted.
            default: return KitKt.selectOption((Function1) this.subject, this.extra);
        }
    }

}
