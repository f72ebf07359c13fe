/*
 * Callback that binds a settings object and the latest update entry, then hands both to one of
 * three handlers chosen by variant.
 */
package com.dranevia.social.ui.engage;

import kotlin.jvm.functions.Function0;

public final class EngageSettingsAction implements Function0 {
    public final int variant;
    public final B1.Y0_2 settings;
    /**
     * Passed after settings in every branch, so both handlers and the opener see the same pair.
     */
    public final EngLatest latest;

    public EngageSettingsAction(B1.Y0_2 settings, EngLatest latest, int variant) {
        this.variant = variant;
        this.settings = settings;
        this.latest = latest;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return EngageUiKt$EngageSettingsCard$1.openLatestUpdate(this.settings, this.latest);
            case 1:
                return EngageUiKt.onLatestClick(this.settings, this.latest);
            // Variant 2 and any value outside 0 and 1 go to onLatestDismiss.
            default:
                return EngageUiKt.onLatestDismiss(this.settings, this.latest);
        }
    }
}
