/*
 * Runs one of two no-argument actions on the b0_2 state and String key captured at construction.
 * Id 0 calls editCreatorField, and any other id calls setSpamStatus.
 */
package com.dranevia.social.ui.owner;

import Q0.b0_2;

import kotlin.jvm.functions.Function0;

public final class SettingsAccessSupplier implements Function0 {
    public final int id;
    public final String key;
    public final b0_2 state;

    /**
     * The key is stored from the last argument, but both calls receive it after the state.
     */
    public SettingsAccessSupplier(int i, b0_2 state, String str) {
        this.id = i;
        this.key = str;
        this.state = state;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return OwnerScreensKt$AppSettings$7.editCreatorField(this.state, this.key);
            default:
                return U6SpamKt.setSpamStatus(this.state, this.key);
        }
    }
}
