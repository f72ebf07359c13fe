/*
 * Captures a Function1 callback and a boolean so that a settings toggle can report a change with
 * no arguments. Kinds 0 and 1 pass both values to the two SettingsSheet notify helpers, and any
 * other kind calls invertSwitch.
 */
package com.dranevia.social.ui.engage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsSheetAction implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int kind;

    public final Function1 onChange;

    /**
     * Fixed when the action is built, so every invocation passes the same boolean.
     */
    public final boolean checked;

    public SettingsSheetAction(Function1 onChange, boolean checked, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return U2VideoPlayerKt$SettingsSheet$2.notifySaverChanged(this.onChange, this.checked);
            case 1:
                return U2VideoPlayerKt$SettingsSheet$2.notifySaverChangedFromRow(this.onChange, this.checked);
            default:
                return U2SocialPagesKt.invertSwitch(this.onChange, this.checked);
        }
    }
}
