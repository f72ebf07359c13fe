/*
 * Single-argument handler that captures nothing besides variant. It routes the argument to
 * notification toggles, privacy labels and setters, a device-settings default, a section id
 * lookup, or a drawing call.
 */
package com.dranevia.social.ui.settings;

import com.dranevia.social.data.Audience;
import com.dranevia.social.data.DeviceSettings;

import java.util.List;

public final class NotificationPrivacyHandler implements P5.c_2 {
    public final int variant;

    public NotificationPrivacyHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object arg) {
        // Cases 0 to 12 are explicit, and any other value reaches the drawing function, which
        // needs an l1.e_2 argument.
        switch (this.variant) {
            case 0:
                return SectionsKt$NotificationsSection$1.onEmailDigestsChanged((Boolean) arg);
            case 1:
                return SectionsKt$NotificationsSection$1.setQuietHours((Boolean) arg);
            case 2:
                return SectionsKt$NotificationsSection$1.setPauseAll((Boolean) arg);
            case 3:
                // Cases 3 to 6 only format a value for display: three Audience labels and one
                // B5.k_2 choice label.
                return SectionsKt$PrivacySection$2.dmAudienceLabel((Audience) arg);
            case 4:
                return SectionsKt$PrivacySection$2.mentionAudienceLabel((Audience) arg);
            case 5:
                return SectionsKt$PrivacySection$2.commentAudienceLabel((Audience) arg);
            case 6:
                return SectionsKt$PrivacySection$2.choiceLabel((B5.k_2) arg);
            case 7:
                return SectionsKt$PrivacySection$3.onReadReceiptsChanged((Boolean) arg);
            case 8:
                return SectionsKt$PrivacySection$3.onTypingIndicatorChanged((Boolean) arg);
            case 9:
                // Muted words arrive as a raw List, and the element type is not checked here.
                return SectionsKt$PrivacySection$4.applyMutedWords((List) arg);
            case 10:
                return SectionsKt$PrivacySection$5.onHistoryPausedChange((Boolean) arg);
            case 11:
                return SettingsScreensKt$SettingsPageScreen$5.defaultDeviceSettings((DeviceSettings) arg);
            case 12:
                return SettingsScreensKt$SettingsScreen$2.sectionId((SectionDef) arg);
            default:
                return SectionsKt.drawWakeMark((l1.e_2) arg);
        }
    }
}
