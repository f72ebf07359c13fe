/*
 * Changes developer access for the UserProfile captured at construction: id 0 calls
 * revokeDevAccess, and any other id calls grantDevAccess. Both calls take the same profile, v_2
 * target, Context and the Y_2 held in counter, in that order. The constructor fields therefore map
 * directly onto either call.
 */
package com.dranevia.social.ui.owner;

import Q0.Y_2;

import a6.v_2;

import android.content.Context;

import com.dranevia.social.data.UserProfile;

import kotlin.jvm.functions.Function0;

public final class UserProfileDevAccessSupplier implements Function0 {
    public final int id;
    public final UserProfile profile;
    public final v_2 target;
    public final Context context;
    public final Y_2 counter;

    /**
     * The id is the last argument here, while most suppliers in this package take it first.
     */
    public UserProfileDevAccessSupplier(UserProfile userProfile, v_2 target, Context context, Y_2 counter, int i) {
        this.id = i;
        this.profile = userProfile;
        this.target = target;
        this.context = context;
        this.counter = counter;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                UserProfile userProfile = this.profile;
                return OwnerScreensKt$DevAccess$2$1$2.revokeDevAccess(userProfile, this.target, this.context, this.counter);
            default:
                UserProfile userProfile2 = this.profile;
                return OwnerScreensKt$DevAccess$3$2.grantDevAccess(userProfile2, this.target, this.context, this.counter);
        }
    }
}
