/*
 * One-argument callback that passes a captured boolean and the received target to one of eight
 * setting functions. Kinds 0, 3, 6 and the default expect a U3Look, kinds 1, 4 and 5 a
 * RippleSettings, and kind 2 a ThemeConfig. A mismatched target throws ClassCastException.
 */
package com.dranevia.social.ui.appearance;

import P5.c_2;
import com.dranevia.social.data.RippleSettings;
import com.dranevia.social.ui.theme.ThemeConfig;

public final class BooleanSettingHandler implements c_2 {
    public final boolean flag;

    public final int kind;

    @Override
    public final Object invoke(Object target) {
        switch (this.kind) {
            case 0:
                return U3HubKt$U3A11yPage$1$1.withBoldText(this.flag, (U3Look) target);
            case 1:
                return U3HubKt$U3A11yPage$1$2.withReduceMotion(this.flag, (RippleSettings) target);
            case 2:
                return U3HubKt$U3DayNightPage$2$1.withScheduledBlack(this.flag, (ThemeConfig) target);
            case 3:
                return U3HubKt$U3DayNightPage$2$2.applyNightToggle(this.flag, (U3Look) target);
            case 4:
                // Kinds 1 and 4 both take a reduce-motion flag with a RippleSettings, but route to
                // separately defined functions for different pages.
                return U3HubKt$U3MotionPage$1$1.withReduceMotion(this.flag, (RippleSettings) target);
            case 5:
                return U3HubKt$U3NavPage$1$1.withTabLabels(this.flag, (RippleSettings) target);
            case 6:
                return U3App.withLargeText(this.flag, (U3Look) target);
            // Any kind outside 0 to 6 reaches withHighContrast.
            default:
                return U3App.withHighContrast(this.flag, (U3Look) target);
        }
    }

    /**
     * Parameter order is kind then flag, the reverse of FloatSettingHandler's amount then kind.
     */
    public BooleanSettingHandler(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
