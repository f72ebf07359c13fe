/*
 * Turns a MutableState into an input callback for one of eight targets. Each call passes the state
 * and the incoming value to the chosen setter and returns its result, so every keystroke or
 * selection goes through the same stored state object.
 */
package com.dranevia.social.ui.settings;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StringCallbackDispatcher implements Function1 {
    public final int descriptor;
    /**
     * Shared by every call on this instance, so all text changes for one field write into the same
     * state.
     */
    public final MutableState state;

    public StringCallbackDispatcher(int descriptor, MutableState state) {
        this.descriptor = descriptor;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        // Descriptor 0 expects a List rather than a String, so sending text to it throws
        // ClassCastException. For the String cases, a null passes through the cast unchanged.
        switch (this.descriptor) {
            case 0: return AppearanceKt$AppearanceSection$4.storePhotoColours(this.state, (List) p0);
            case 1: return KitKt$PasswordPromptDialog$4.setPassword(this.state, (String) p0);
            case 2: return KitKt$TextDialog$4.setText(this.state, (String) p0);
            case 3: return SectionsKt$AccountSection$8.setInput(this.state, (String) p0);
            case 4: return SectionsKt$PasswordDialog$4.setCurrentPassword(this.state, (String) p0);
            case 5: return SectionsKt$PasswordDialog$4.setNewPassword(this.state, (String) p0);
            case 6: return SettingsScreensKt$SettingsScreen$2.setQuery(this.state, (String) p0);
            // Descriptor 7 and every unlisted value use the general text updater.
            default: return KitKt.updateText(this.state, (String) p0);
        }
    }

}
