/*
 * Captures a Context and a list and, on invoke, passes both to either the debug-info copier or the
 * recovery-code copier.
 */
package com.dranevia.social.ui.settings;

import android.content.Context;

import java.util.List;

/**
 * Callback that hands a list of strings to the developer or account screen;
 * {@code kind} selects which one runs.
 */
public final class SettingsListThunk implements P5.a_2 {
    public final Context context;
    public final List items;
    public final int kind;
    public SettingsListThunk(Context context, List items, int kind) {
        this.context = context; this.items = items; this.kind = kind;
    }
    @Override public Object invoke() {
        switch (kind) {
            case 0: return ExtraKt$DeveloperScreen$1$1$2.copyDebugInfo(context, items);
            // Every kind except 0 routes here.
            default: return SectionsKt$AccountSection$20$3.copyRecoveryCodes(context, items);
        }
    }
}
