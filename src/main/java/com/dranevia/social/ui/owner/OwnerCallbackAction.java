/*
 * Packs seven zero-argument owner-screen callbacks into one Function0 type. Each constructor
 * records a fixed index and spreads its captured values over the shared slots first, second and
 * third plus context. invoke switches on that index, casts the slots back to the types that
 * constructor stored, and forwards them to one target method. The index and slot layout are set
 * together in the constructor and never change afterwards, so a callback always reaches the same
 * target with the same values, and the target's return value is handed back unchanged.
 */
package com.dranevia.social.ui.owner;

import runtime.AppNavigation;
import runtime.MutableState;

import functions.Function0;

import coroutines.CoroutineScope;

import android.content.Context;

import com.dranevia.social.data.OwnerData;

import api.ApiScope;

import java.util.List;

public final class OwnerCallbackAction implements Function0 {
    /**
     * Chooses the branch in invoke. The constructors set it to 0 through 6, and 6 is handled by
     * the default branch.
     */
    public final int index;
    /**
     * first, second and third are untyped slots whose content depends on index: first is an
     * ApiScope for index 6 but a String for index 0. invoke casts each slot back, so reading a
     * slot as any other type than the one its constructor stored would throw ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Context context;
    public final Object third;

    public OwnerCallbackAction(AppNavigation appNavigation, MutableState mutableState, Context context, ApiScope apiScope) {
        this.index = 6;
        this.first = apiScope;
        this.second = mutableState;
        this.context = context;
        this.third = appNavigation;
    }

    /**
     * Overloads are chosen by parameter types alone. This one stores the String in first and the
     * MutableState in second, and case 0 reads them back as submitAction(state, str, scope,
     * context).
     */
    public OwnerCallbackAction(MutableState mutableState, String str, CoroutineScope coroutineScope, Context context) {
        this.index = 0;
        this.second = mutableState;
        this.first = str;
        this.third = coroutineScope;
        this.context = context;
    }

    /**
     * This overload and the (CoroutineScope, String, String, Context) one share a first parameter
     * type and are told apart by the second: a Context gives index 3 and a String gives index 5.
     */
    public OwnerCallbackAction(CoroutineScope coroutineScope, Context context, MutableState mutableState, MutableState mutableState2) {
        this.index = 3;
        this.third = coroutineScope;
        this.context = context;
        this.second = mutableState;
        this.first = mutableState2;
    }

    public OwnerCallbackAction(CoroutineScope coroutineScope, String str, String str2, Context context) {
        this.index = 5;
        this.third = coroutineScope;
        this.first = str;
        this.second = str2;
        this.context = context;
    }

    public OwnerCallbackAction(OwnerData.BetaFeatureAdmin betaFeatureAdmin, CoroutineScope coroutineScope, Context context, MutableState mutableState) {
        this.index = 1;
        this.first = betaFeatureAdmin;
        this.third = coroutineScope;
        this.context = context;
        this.second = mutableState;
    }

    /**
     * The two List overloads differ only after the first parameter. A MutableState second gives
     * index 2 and a CoroutineScope second gives index 4, which also moves the List from first to
     * second.
     */
    public OwnerCallbackAction(List list, MutableState mutableState, CoroutineScope coroutineScope, Context context) {
        this.index = 2;
        this.first = list;
        this.second = mutableState;
        this.third = coroutineScope;
        this.context = context;
    }

    public OwnerCallbackAction(List list, CoroutineScope coroutineScope, Context context, AppNavigation appNavigation) {
        this.index = 4;
        this.second = list;
        this.third = coroutineScope;
        this.context = context;
        this.first = appNavigation;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return AdminUserKt$AdminUserScreen$2.submitAction((MutableState) this.second, (String) this.first, (CoroutineScope) this.third, this.context);
            case 1:
                return OwnerBetaKt$BetaAdminSection$6$3.saveFeature((OwnerData.BetaFeatureAdmin) this.first, (CoroutineScope) this.third, this.context, (MutableState) this.second);
            case 2:
                return OwnerScreensKt$AppSettings$6.saveSettings((List) this.first, (MutableState) this.second, (CoroutineScope) this.third, this.context);
            case 3:
                return OwnerScreensKt$ContentAdmin$1.refreshContent((MutableState) this.second, (CoroutineScope) this.third, this.context, (MutableState) this.first);
            case 4:
                return OwnerScreensKt$ModerationQueue$5$1$7.resolveReports((List) this.second, (CoroutineScope) this.third, this.context, (AppNavigation) this.first);
            case 5:
                return OwnerScreensKt$VerificationQueue$3$2$6.reviewRequest((CoroutineScope) this.third, (String) this.first, (String) this.second, this.context);
            // Only the AppNavigation overload sets index 6, so this branch takes its ApiScope from
            // first and its AppNavigation from third.
            default:
                return U6SpamKt.runSpamAction((AppNavigation) this.third, (MutableState) this.second, this.context, (ApiScope) this.first);
        }
    }
}
