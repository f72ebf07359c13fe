/*
 * Single-argument handler that passes the captured a6.v_2 and Context, plus the new value, to one
 * of seven privacy policy change functions chosen by variant.
 */
package com.dranevia.social.ui.settings;

import android.content.Context;

import com.dranevia.social.data.Audience;

public final class PrivacyToggleHandler implements P5.c_2 {
    public final int variant;
    /**
     * Passed unchanged to every case, so the same holder must serve all seven policy functions.
     */
    public final a6.v_2 state;
    public final Context context;

    public PrivacyToggleHandler(a6.v_2 state, Context context, int variant) {
        this.variant = variant;
        this.state = state;
        this.context = context;
    }

    @Override
    public final Object invoke(Object arg) {
        // Argument types by case: Boolean for 0, 2 and 3, B5.k_2 for 1, and Audience for 4, 5 and
        // every other value. A mismatched argument throws ClassCastException at the cast.
        switch (this.variant) {
            case 0:
                return SectionsKt$PrivacySection$2.privateAccountChanged(this.state, this.context, (Boolean) arg);
            case 1:
                return SectionsKt$PrivacySection$2.storyPolicyChanged(this.state, this.context, (B5.k_2) arg);
            case 2:
                return SectionsKt$PrivacySection$2.hideLikesChanged(this.state, this.context, (Boolean) arg);
            case 3:
                return SectionsKt$PrivacySection$2.hideFollowListsChanged(this.state, this.context, (Boolean) arg);
            case 4:
                return SectionsKt$PrivacySection$2.dmPolicyChanged(this.state, this.context, (Audience) arg);
            case 5:
                return SectionsKt$PrivacySection$2.commentPolicyChanged(this.state, this.context, (Audience) arg);
            default:
                return SectionsKt$PrivacySection$2.mentionPolicyChanged(this.state, this.context, (Audience) arg);
        }
    }
}
