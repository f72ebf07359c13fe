/*
 * Lets four button actions share one Function0 shape by capturing a navigator, a Context, a state
 * and two Object slots, item and extra. The constructor decides kind, and with it the types that
 * invoke() casts item and extra back to.
 */
package com.dranevia.social.ui.profile;

import android.content.Context;

import com.dranevia.social.data.UserProfile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileActionFactory implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Q0.b0_2 state;
    public final Object item;
    public final Object extra;
    public final a6.v_2 navigator;
    public final Context context;

    /**
     * Kind 0, for onLeaveClick: extra is a String and item is a Q0.b0_2.
     */
    public ProfileActionFactory(a6.v_2 navigator, Q0.b0_2 state, String extra, Q0.b0_2 item, Context context) {
        this.kind = 0;
        this.navigator = navigator;
        this.state = state;
        this.extra = extra;
        this.item = item;
        this.context = context;
    }

    /**
     * Kind 3: the f6.c_2 value goes into navigator and is cast back in the default branch, and
     * extra holds a P5.f_2.
     */
    public ProfileActionFactory(f6.c_2 apiScope, Context context, Q0.b0_2 state, P5.f_2 extra, Q0.b0_2 item) {
        this.kind = 3;
        this.navigator = apiScope;
        this.context = context;
        this.state = state;
        this.extra = extra;
        this.item = item;
    }

    /**
     * For kinds 1 and 2. item and extra must be a UserProfile and a Function2 for kind 1, or a
     * Q0.b0_2 and a UserProfile for kind 2; otherwise invoke() throws ClassCastException.
     */
    public ProfileActionFactory(a6.v_2 navigator, Q0.b0_2 state, Object item, Context context, Object extra, int kind) {
        this.kind = kind;
        this.state = state;
        this.item = item;
        this.extra = extra;
        this.navigator = navigator;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PoolsKt$CommunityScreen$7$3$1$1$1.onLeaveClick(this.navigator, this.state, (String) this.extra, (Q0.b0_2) this.item, this.context);
            case 1:
                return ProfileScreensKt$OtherButtons$2$1$6.otherButtonAction(this.state, (UserProfile) this.item, (Function2) this.extra, this.navigator, this.context);
            case 2:
                return ProfileScreensKt$OtherButtons$2$3$3.toggleCloseFriend(this.state, (Q0.b0_2) this.item, (UserProfile) this.extra, this.navigator, this.context);
            default:
                return PoolModKt.submitAddByUsername((f6.c_2) this.navigator, this.context, this.state, (P5.f_2) this.extra, (Q0.b0_2) this.item);
        }
    }
}
