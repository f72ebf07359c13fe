/*
 * Holds one captured state value and, on invoke, forwards it to either the accent-clearing handler
 * or the sign-out handler, returning that handler's result.
 */
package com.dranevia.social.ui.settings;

/**
 * Appearance and account callback; {@code kind} selects which one runs.
 */
public final class SettingsSectionThunk implements P5.a_2 {
    public final a6.v_2 state;
    public final int kind;
    public SettingsSectionThunk(a6.v_2 state, int kind) { this.state = state; this.kind = kind; }
    @Override public Object invoke() {
        switch (kind) {
            case 0: return AppearanceKt$AppearanceSection$9.onClearAccent(state);
            // Every kind other than 0 reaches sign-out, including negative values.
            default: return SectionsKt$AccountSection$3.signOutCurrentSession(state);
        }
    }
}
