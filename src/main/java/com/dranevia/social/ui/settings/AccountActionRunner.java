/*
 * No-argument account action with three constructors. Each constructor fixes a variant and stores
 * its values into shared, loosely typed fields, which invoke casts back before calling owner-code
 * claiming, profile saving or device sign-out.
 */
package com.dranevia.social.ui.settings;

import Q0.Y_2;
import Q0.b0_2;

import android.content.Context;

import com.dranevia.social.data.UserProfile;

public final class AccountActionRunner implements P5.a_2 {
    public final int variant;
    /**
     * What each slot holds depends on variant. Scope holds a b0_2 in variants 0 and 1 but an
     * f6.c_2 in variant 2. Session holds an a6.v_2, an f6.c_2 or a Y_2 respectively. Payload holds
     * a b0_2, a UserProfile or a String.
     */
    public final Object scope;
    public final b0_2 state;
    public final Object payload;
    public final Context context;
    public final Object session;

    public AccountActionRunner(b0_2 state, b0_2 scope, a6.v_2 session, b0_2 payload, Context context) {
        this.variant = 0;
        this.state = state;
        this.scope = scope;
        this.session = session;
        this.payload = payload;
        this.context = context;
    }

    public AccountActionRunner(b0_2 state, UserProfile payload, f6.c_2 session, b0_2 scope, Context context) {
        this.variant = 1;
        this.state = state;
        this.payload = payload;
        this.session = session;
        this.scope = scope;
        this.context = context;
    }

    public AccountActionRunner(Y_2 session, b0_2 state, Context context, f6.c_2 scope, String payload) {
        this.variant = 2;
        this.scope = scope;
        this.state = state;
        this.payload = payload;
        this.context = context;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SectionsKt$AccountSection$6.claimOwnerCode(this.state, (b0_2) this.scope, (a6.v_2) this.session, (b0_2) this.payload, this.context);
            case 1:
                return SectionsKt.saveProfileChanges(this.state, (UserProfile) this.payload, (f6.c_2) this.session, (b0_2) this.scope, this.context);
            default:
                // Variant 2 reads payload as the String given to the third constructor and passes
                // it last to launchSignOutDevice.
                return SessionsKt.launchSignOutDevice((Y_2) this.session, this.state, this.context, (f6.c_2) this.scope, (String) this.payload);
        }
    }
}
