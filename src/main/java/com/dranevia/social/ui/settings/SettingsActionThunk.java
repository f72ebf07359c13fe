/*
 * Stores three untyped values and a kind, then on invoke casts them to the types the selected
 * settings handler expects and passes them in that handler's own order. The casts happen only at
 * invoke time, so if a constructor stored values that do not match what the chosen case expects,
 * the mismatch shows up there as a ClassCastException.
 */
package com.dranevia.social.ui.settings;

import android.content.Context;

import com.dranevia.social.data.UserProfile;
import com.dranevia.social.ui.theme.ColorPreset;

import java.util.List;

/**
 * Settings callback without arguments; {@code kind} selects which one runs
 * and how the three stored values are passed on.
 */
public final class SettingsActionThunk implements P5.a_2 {
    public final Object first, second, third;
    public final int kind;
    /**
     * Parameters arrive as first, third, second: the middle argument lands in third and the last
     * object in second, which matches case 0, where second is read as the Context.
     */
    public SettingsActionThunk(Object first, Object third, Object second, int kind) {
        this.first = first; this.third = third; this.second = second; this.kind = kind;
    }
    /**
     * When the first argument is a Context it goes into second, the slot every Context-taking case
     * reads, and the next argument becomes first.
     */
    public SettingsActionThunk(Context first, Object second, Object third, int kind) {
        this.second = first; this.first = second; this.third = third; this.kind = kind;
    }
    /**
     * Always sets kind 3, so loadLicense receives context, userSettings and licenseName back in
     * that order.
     */
    public SettingsActionThunk(Context context, Q0.b0_2 userSettings, String licenseName) {
        this.second = context; this.third = userSettings; this.first = licenseName; this.kind = 3;
    }
    @Override public Object invoke() {
        switch (kind) {
            case 0: return AppearanceKt$AppearanceSection$9$2.onPresetClick((a6.v_2) first, (ColorPreset) third, (Context) second);
            case 1: return ExtraKt$InterestsScreen$3$1$3$1.addStarterTag((a6.v_2) first, (Context) second, (String) third);
            case 2: return KitKt$WordListEditor$1$1.removeWord((P5.c_2) first, (List) third, (String) second);
            case 3: return SectionsKt$AboutSection$10.loadLicense((Context) second, (Q0.b0_2) third, (String) first);
            case 4: return SectionsKt$AccountSection$20$3.shareRecoveryCodes((Context) second, (UserProfile) first, (List) third);
            case 5: return SectionsKt$AccountSection$4.startDataDownload((a6.v_2) first, (Q0.b0_2) third, (Context) second);
            case 6: return SectionsKt$NotificationsSection$3$2.confirmQuietTime((M0.I6) first, (String) third, (Q0.b0_2) second);
            case 7: return SectionsKt$PasswordDialog$1.submitPasswords((P5.e_2) first, (Q0.b0_2) third, (Q0.b0_2) second);
            case 8: return SectionsKt$PrivacySection$4$4$1.launchBlockUser((a6.v_2) first, (UserProfile) third, (Q0.b0_2) second);
            // Kinds 9 and above, and any negative kind, all end up here.
            default: return KitKt.commitWords((P5.c_2) first, (List) third, (Q0.b0_2) second);
        }
    }
}
