/*
 * Holds the two give actions of a beta feature sheet. Both take the same seven arguments except
 * the first, which is a BetaPerson for index 0 and a UserProfile for every other index.
 */
package com.dranevia.social.ui.owner;

import runtime.MutableState;

import functions.Function0;
import functions.Function1;

import coroutines.CoroutineScope;

import android.content.Context;

import com.dranevia.social.data.OwnerData;
import com.dranevia.social.data.UserProfile;

public final class OwnerBetaGiveAction implements Function0 {
    public final int index;
    public final Object target;
    public final CoroutineScope scope;
    public final MutableState firstState;
    public final OwnerData.BetaFeatureAdmin admin;
    public final Function1 callback;
    public final Context context;
    public final MutableState secondState;

    /**
     * The index is the last argument, and target must match it. new OwnerBetaGiveAction(profile,
     * scope, s1, admin, cb, ctx, s2, 0) would fail casting the UserProfile to BetaPerson, whereas
     * index 1 passes it on.
     */
    public OwnerBetaGiveAction(Object obj, CoroutineScope coroutineScope, MutableState mutableState, OwnerData.BetaFeatureAdmin betaFeatureAdmin, Function1 function1, Context context, MutableState mutableState2, int i) {
        this.index = i;
        this.target = obj;
        this.scope = coroutineScope;
        this.firstState = mutableState;
        this.admin = betaFeatureAdmin;
        this.callback = function1;
        this.context = context;
        this.secondState = mutableState2;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return OwnerBetaKt$GiveSheet$1$1$1$1$2.give((OwnerData.BetaPerson) this.target, this.scope, this.firstState, this.admin, this.callback, this.context, this.secondState);
            default:
                return OwnerBetaKt$GiveSheet$1$1$2$2.give((UserProfile) this.target, this.scope, this.firstState, this.admin, this.callback, this.context, this.secondState);
        }
    }
}
