/*
 * One-argument callback whose four branches need different inputs, so the fields are stored
 * untyped and cast back in invoke according to notch. The argument itself is a Boolean, a w_2, a
 * Long or a String, depending on the branch.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import java.util.List;

import v0.w_2;

public final class SocialSettingsLambda implements P5.c_2 {
    public final Object status;
    public final Object extra;
    public final Object value;
    public final Q0.b0_2 state;
    public final int notch;

    /**
     * General constructor for any notch. The caller must supply status, extra and value with the
     * types the chosen branch casts them to, or invoke throws ClassCastException.
     */
    public SocialSettingsLambda(int notch, Q0.b0_2 state, Object status, Object extra, Object value) {
        this.notch = notch;
        this.status = status;
        this.extra = extra;
        this.value = value;
        this.state = state;
    }

    /**
     * Fills the same fields in a different parameter order, with value typed as Context.
     */
    public SocialSettingsLambda(Object status, Q0.b0_2 state, Object extra, Context value, int notch) {
        this.notch = notch;
        this.status = status;
        this.state = state;
        this.extra = extra;
        this.value = value;
    }

    @Override // P5.c_2
    public final Object invoke(Object arg) {
        int i = this.notch;
        switch (i) {
            case 0:
                return U2SocialPagesKt$SocialSettingsScreen$2.onToggle((MySocial) this.status, this.state, (a6.v_2) this.extra, (Context) this.value, ((Boolean) arg).booleanValue());
            case 1:
                return U2SocialPagesKt$SoundPage$2.soundList((List) this.status, (SoundInfo) this.extra, (String) this.value, this.state, (w_2) arg);
            case 2:
                // Notch 2 unboxes the argument as a Long, so a null or Integer argument fails
                // here.
                return U2SiteKt.onTimeChanged((String) this.status, (Q0.Z_2) this.extra, (Q0.Z_2) this.value, this.state, ((Long) arg).longValue());
            default:
                return U2VideoListsKt.onQuerySubmit(this.state, (Q0.b0_2) this.extra, (Context) this.value, (f6.c_2) this.status, (String) arg);
        }
    }
}
