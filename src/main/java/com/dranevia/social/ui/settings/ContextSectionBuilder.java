/*
 * No-argument action that needs only a Context and forwards it to one of three opener functions.
 * Sections 0 and 1 pick the first two, and every other value, including negatives, picks the
 * third.
 */
package com.dranevia.social.ui.settings;

import android.content.Context;

public final class ContextSectionBuilder implements P5.a_2 {
    public final int section;
    public final Context context;

    public ContextSectionBuilder(Context context, int section) {
        this.section = section;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int section = this.section;
        Context context = this.context;
        switch (section) {
            case 0:
                return SectionsKt.openUndertowSite(context);
            case 1:
                return SectionsKt.openWakeApp(context);
            default:
                return SectionsKt.openWakeWebsite(context);
        }
    }
}
