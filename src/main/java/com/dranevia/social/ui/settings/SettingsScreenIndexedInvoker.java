/*
 * Re-runs one of seventeen composables by delegating to its recompose entry point, which is chosen
 * by a fixed descriptor. The instance stores the change flags from when it was created. When it is
 * called with a Composer and an Integer, it forwards the stored flags together with those two
 * arguments, so the target receives the same flag value on every re-run. No other state is kept,
 * and the instance does not change after it is built.
 */
package com.dranevia.social.ui.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SettingsScreenIndexedInvoker implements Function2 {
    /**
     * Passed unchanged to whichever target the descriptor selects, first in the argument list,
     * ahead of the Composer and Integer supplied at call time.
     */
    public final int changedFlags;
    public final int descriptor;

    public SettingsScreenIndexedInvoker(int changedFlags, int descriptor) {
        this.changedFlags = changedFlags;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The caller must supply a Composer first and an Integer second; the casts throw
        // ClassCastException for any other types.
        switch (this.descriptor) {
            case 0: return AppearanceKt.recomposeAppearanceSection(this.changedFlags, (Composer) p0, (Integer) p1);
            case 1: return AppearanceKt.recomposePreviewCard(this.changedFlags, (Composer) p0, (Integer) p1);
            case 2: return ExtraKt.interestsScreenRecompose(this.changedFlags, (Composer) p0, (Integer) p1);
            case 3: return ExtraKt.developerScreenRecompose(this.changedFlags, (Composer) p0, (Integer) p1);
            case 4: return KitKt.invokeChevron(this.changedFlags, (Composer) p0, (Integer) p1);
            case 5: return SectionsKt.dataSectionRestart(this.changedFlags, (Composer) p0, (Integer) p1);
            case 6: return SectionsKt.accountSectionRestart(this.changedFlags, (Composer) p0, (Integer) p1);
            case 7: return SectionsKt.a11ySectionRestart(this.changedFlags, (Composer) p0, (Integer) p1);
            case 8: return SectionsKt.contentSectionRestart(this.changedFlags, (Composer) p0, (Integer) p1);
            case 9: return SectionsKt.aboutSectionRestart(this.changedFlags, (Composer) p0, (Integer) p1);
            case 10: return SectionsKt.notificationsSectionRestart(this.changedFlags, (Composer) p0, (Integer) p1);
            case 11: return SectionsKt.editingSectionRestart(this.changedFlags, (Composer) p0, (Integer) p1);
            case 12: return SectionsKt.privacySectionRestart(this.changedFlags, (Composer) p0, (Integer) p1);
            case 13: return SessionsKt.renderSessionsScreen(this.changedFlags, (Composer) p0, (Integer) p1);
            case 14: return SessionsKt.invokeNewDeviceNotice(this.changedFlags, (Composer) p0, (Integer) p1);
            case 15: return SessionsKt.renderNewDeviceNotice(this.changedFlags, (Composer) p0, (Integer) p1);
            // Descriptor 16 and every unlisted value, negative ones included, fall through to the
            // top-level settings screen.
            default: return SettingsScreensKt.renderSettingsScreen(this.changedFlags, (Composer) p0, (Integer) p1);
        }
    }

}
