/*
 * No-argument callback that holds a Map named planks. With notch 0 it opens the planks on the dev
 * board; with any other notch it applies them through U2SocialRemixKt.
 */
package com.dranevia.social.ui.engage;

import java.util.Map;

public final class MapThunk implements P5.a_2 {
    public final Map planks;
    public final int notch;

    public MapThunk(Map planks, int notch) {
        this.notch = notch;
        this.planks = planks;
    }

    @Override // P5.a_2
    public final Object invoke() {
        int i = this.notch;
        Map map = this.planks;
        switch (i) {
            case 0:
                return U2DevBoardKt.openPlanks(map);
            default:
                return U2SocialRemixKt.applyPlanks(map);
        }
    }
}
