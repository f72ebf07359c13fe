/*
 * Runs one of three one-argument actions chosen by kind. Kinds 0 and 1 treat context as a Context
 * and the argument as a Boolean, for the icon and animation toggles. Any other kind treats context
 * as an H_2 and the argument as an l1.c_2 for the sparkle drawing.
 */
package com.dranevia.social.ui.theme;

import P5.c_2;

import android.content.Context;

import n0.H_2;

/** Shared one-argument lambda; {@code kind} selects the settings toggle or the sparkle drawing. */
public final class SettingsToggleLambda implements c_2 {

    public final int kind;
    public final Object context;

    public SettingsToggleLambda(int kind, Object context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke(Object it) {
        return switch (kind) {
            case 0 -> ChristmasKitKt$XmasSettingsSection$1.onIconToggled((Context) context, (Boolean) it);
            case 1 -> ChristmasKitKt$XmasSettingsSection$1.onAnimToggled((Context) context, (Boolean) it);
            default -> ChristmasKitKt$xmasSparkle$1.drawSparkle((H_2) context, (l1.c_2) it);
        };
    }
}
