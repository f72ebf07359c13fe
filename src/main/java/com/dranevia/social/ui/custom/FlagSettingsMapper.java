/*
 * Turns a stored flag into a one-argument callback. invoke casts the argument and passes it, with
 * the flag, to one of two static helpers. The index fixed at construction picks the helper.
 */
package com.dranevia.social.ui.custom;

import kotlin.jvm.functions.Function1;

import com.dranevia.social.data.RippleSettings;

public final class FlagSettingsMapper implements Function1 {
    public final int index;
    public final boolean flag;

    public FlagSettingsMapper(int index, boolean flag) {
        this.index = index;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        boolean flag = this.flag;
        // Only index 0 takes the CustomSettings path. Any other value, including negatives, falls
        // to the RippleSettings path.
        switch (index) {
            case 0:
                return CustomPagesKt$BackdropsPage$1$1$1.withBackdropsOn(flag, (CustomSettings) obj);
            default:
                return CustomPagesKt$StylePage$1$1$3$1.applyNavLabels(flag, (RippleSettings) obj);
        }
    }
}
