/*
 * Pairs a Context with a Map and on invoke passes both to copyStatus, copyWreck, copyWreckDetails
 * or shareWreckDetails, chosen by variant.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import java.util.Map;

public final class SwitchSupplierWreckMap implements P5.a_2 {
    public final int variant;
    public final Context context;
    public final Map map;

    public SwitchSupplierWreckMap(Context context, Map map, int i) {
        this.variant = i;
        this.context = context;
        this.map = map;
    }

    @Override
    public final Object invoke() {
        // The Map reference is passed on as stored, with no copy taken here, so any change made to
        // it after construction is seen by the call. Variant 3 and all unmatched values reach
        // shareWreckDetails.
        switch (this.variant) {
            case 0:
                return U2DevToolsKt$StatusScreen$2$2.copyStatus(this.context, this.map);
            case 1:
                return U2DevToolsKt$WreckScreen$1.copyWreck(this.context, this.map);
            case 2:
                return U2DevToolsKt$WreckScreen$2$1.copyWreckDetails(this.context, this.map);
            default:
                return U2DevToolsKt$WreckScreen$2$1.shareWreckDetails(this.context, this.map);
        }
    }
}
