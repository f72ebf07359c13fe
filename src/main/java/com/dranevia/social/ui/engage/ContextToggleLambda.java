/*
 * Boolean callback that hands a Context, a Q0.b0_2 holder and the new flag to a U2VideoPlayerKt
 * handler. Notch 0 selects the mute handler, and every other value selects the loop handler.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

public final class ContextToggleLambda implements P5.c_2 {
    public final Context context;
    public final Q0.b0_2 onChange;
    public final int notch;

    public ContextToggleLambda(Context context, Q0.b0_2 onChange, int notch) {
        this.notch = notch;
        this.context = context;
        this.onChange = onChange;
    }

    @Override // P5.c_2
    public final Object invoke(Object arg) {
        int i = this.notch;
        // A null or non-Boolean argument fails here, before any handler runs.
        boolean booleanValue = ((Boolean) arg).booleanValue();
        switch (i) {
            case 0:
                return U2VideoPlayerKt.onMuteChanged(this.context, this.onChange, booleanValue);
            default:
                return U2VideoPlayerKt.onLoopChanged(this.context, this.onChange, booleanValue);
        }
    }
}
