/*
 * Defers building the button set for a profile until invoke(). It captures the profile, a
 * Function2 follow callback, an f6.c_2 navigator and a Context. Kind 0 calls
 * otherButtonsForProfile and every other value calls otherButtons, and both take the four captured
 * values in the same order.
 */
package com.dranevia.social.ui.profile;

import android.content.Context;

import com.dranevia.social.data.UserProfile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileHeaderAction implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final UserProfile profile;
    public final Function2 onFollow;
    public final f6.c_2 navigator;
    public final Context context;

    public ProfileHeaderAction(UserProfile profile, Function2 onFollow, f6.c_2 navigator, Context context, int kind) {
        this.kind = kind;
        this.profile = profile;
        this.onFollow = onFollow;
        this.navigator = navigator;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProfileScreensKt.otherButtonsForProfile(this.profile, this.onFollow, this.navigator, this.context);
            default:
                return ProfileScreensKt.otherButtons(this.profile, this.onFollow, this.navigator, this.context);
        }
    }
}
