/*
 * Captures a host, a theme value and a Context and, on invoke, passes all three to one of four
 * confirmation handlers chosen by kind. Every handler receives them in the order theme, context,
 * host, not in the constructor's order.
 */
package com.dranevia.social.ui.settings;

import android.content.Context;

/**
 * Settings confirmation callback; {@code kind} selects which one runs.
 */
public final class SettingsDispatchThunk implements P5.a_2 {
    public final f6.c_2 host;
    public final Q0.b0_2 theme;
    public final Context context;
    public final int kind;
    public SettingsDispatchThunk(f6.c_2 host, Q0.b0_2 theme, Context context, int kind) {
        this.host = host; this.theme = theme; this.context = context; this.kind = kind;
    }
    @Override public Object invoke() {
        switch (kind) {
            case 0: return ExtraKt.confirmResetInterests(theme, context, host);
            case 1: return SectionsKt.cancelAccountDeletion(theme, context, host);
            case 2: return SectionsKt.confirmFeedReset(theme, context, host);
            // Every kind outside 0 to 2 falls through to clearing watch history.
            default: return SectionsKt.confirmClearWatchHistory(theme, context, host);
        }
    }
}
