/*
 * Zero-argument action for a dialog's confirm step. Variant 0 submits a password, and any other
 * variant saves trimmed text; each passes the stored onConfirm callback and b0_2 state to its
 * handler.
 */
package com.dranevia.social.ui.settings;

import Q0.b0_2;

public final class DialogLauncher implements P5.a_2 {
    public final int variant;
    public final P5.c_2 onConfirm;
    public final b0_2 state;

    public DialogLauncher(P5.c_2 onConfirm, int variant, b0_2 state) {
        this.variant = variant;
        this.onConfirm = onConfirm;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return KitKt$PasswordPromptDialog$1.submitPassword(this.onConfirm, this.state);
            default:
                return KitKt$TextDialog$1.saveTrimmedText(this.onConfirm, this.state);
        }
    }
}
