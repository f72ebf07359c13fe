/*
 * Packs three eight-value owner actions into one Function0 type, each with its own constructor
 * that fixes the index. The slots are shared, so what each one holds depends on the index. host is
 * a CoroutineScope for indexes 0 and 1 but a MutableState for index 2, and first is a Set, a
 * String or an ApiScope. invoke reads every slot back with the type its constructor stored and
 * passes them to giveIfMissing, launchLoadMore or confirmCertifyDeveloper.
 */
package com.dranevia.social.ui.owner;

import runtime.MutableState;

import functions.Function0;
import functions.Function1;

import actions.Action;

import coroutines.CoroutineScope;

import android.content.Context;

import com.dranevia.social.data.OwnerData;
import com.dranevia.social.data.UserProfile;

import api.ApiScope;

import java.util.Set;

public final class OwnerGiveSheetAction implements Function0 {

    public final int index;
    public final Object first;
    /**
     * callbackB and third are typed MutableState, so invoke needs no cast for them. callbackB
     * always receives the constructor parameter cbB.
     */
    public final MutableState callbackB;
    public final Object second;
    public final MutableState third;
    public final Object host;
    public final Object fourth;
    public final Object fifth;
    public final Context context;

    public OwnerGiveSheetAction(Set set, OwnerData.BetaPerson betaPerson, CoroutineScope coroutineScope, MutableState cbB, OwnerData.BetaFeatureAdmin betaFeatureAdmin, Function1 function1, Context context, MutableState mutableState) {
        index = 0;
        this.first = set;
        this.second = betaPerson;
        this.host = coroutineScope;
        this.callbackB = cbB;
        this.fourth = betaFeatureAdmin;
        this.fifth = function1;
        this.context = context;
        this.third = mutableState;
    }

    /**
     * The first MutableState after str goes to third and the next to second, and launchLoadMore
     * receives them as third, then second. Swapping the two arguments here swaps them in the call.
     */
    public OwnerGiveSheetAction(CoroutineScope coroutineScope, MutableState cbB, String str, MutableState mutableState, MutableState mutableState2, Action action, MutableState mutableState3, Context context) {
        index = 1;
        this.host = coroutineScope;
        this.callbackB = cbB;
        this.first = str;
        this.third = mutableState;
        this.second = mutableState2;
        this.fourth = action;
        this.fifth = mutableState3;
        this.context = context;
    }

    /**
     * The last MutableState is kept in host, which the default branch casts back to MutableState
     * and passes as the final argument.
     */
    public OwnerGiveSheetAction(ApiScope apiScope, MutableState cbB, MutableState mutableState, UserProfile userProfile, OwnerData.BetaFeatureAdmin betaFeatureAdmin, Function1 function1, Context context, MutableState mutableState2) {
        index = 2;
        this.first = apiScope;
        this.callbackB = cbB;
        this.third = mutableState;
        this.second = userProfile;
        this.fourth = betaFeatureAdmin;
        this.fifth = function1;
        this.context = context;
        this.host = mutableState2;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (index) {
            case 0:
                return OwnerBetaKt$GiveSheet$1$1$1.giveIfMissing((Set) this.first, (OwnerData.BetaPerson) this.second, (CoroutineScope) this.host, this.callbackB, (OwnerData.BetaFeatureAdmin) this.fourth, (Function1) this.fifth, this.context, this.third);
            case 1:
                return OwnerDeleteKt$OwnerDeleteScreen$3$1$1$5$1$3.launchLoadMore((CoroutineScope) this.host, this.callbackB, (String) this.first, this.third, (MutableState) this.second, (Action) this.fourth, (MutableState) this.fifth, this.context);
            default:
                return OwnerBetaKt.confirmCertifyDeveloper((ApiScope) this.first, this.callbackB, this.third, (UserProfile) this.second, (OwnerData.BetaFeatureAdmin) this.fourth, (Function1) this.fifth, this.context, (MutableState) this.host);

        }
    }
}
