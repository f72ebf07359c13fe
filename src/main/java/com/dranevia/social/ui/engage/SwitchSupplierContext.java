/*
 * Keeps a Context and on invoke passes it to copyShipsLog, shareShipsLog, openAboutLink or
 * openSettingsLink, chosen by variant.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

public final class SwitchSupplierContext implements P5.a_2 {
    public final int variant;
    public final Context context;

    public SwitchSupplierContext(Context context, int i) {
        this.variant = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        // Variant 3, and any value outside 0 to 2, reaches openSettingsLink.
        switch (this.variant) {
            case 0:
                return U2DevToolsKt$ShipsLogScreen$1.copyShipsLog(context);
            case 1:
                return U2DevToolsKt$ShipsLogScreen$1.shareShipsLog(context);
            case 2:
                return U2SiteKt.openAboutLink(context);
            default:
                return U2SiteKt.openSettingsLink(context);
        }
    }
}
