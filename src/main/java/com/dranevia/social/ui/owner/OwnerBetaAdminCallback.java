/*
 * Routes three one-argument owner callbacks through three untyped slots. Depending on the index,
 * the argument becomes the last parameter of toggleUserFlag, onItemsSelected or
 * applyBetaAdminUpdate.
 */
package com.dranevia.social.ui.owner;

import runtime.ChannelState;
import runtime.MutableState;

import functions.Function1;

import coroutines.CoroutineScope;

import android.content.Context;

import com.dranevia.social.data.OwnerData;
import com.dranevia.social.data.UserProfile;

import java.util.List;

public final class OwnerBetaAdminCallback implements Function1 {
    public final int index;
    public final Object first;
    public final Object host;
    /**
     * This slot holds a Context for cases 0 and 1 but is cast to MutableState in the default case.
     * host likewise holds a CoroutineScope for cases 0 and 1 but a BetaFeatureAdmin in the default
     * case.
     */
    public final Object context;

    /**
     * Fixes index 1, so the argument is cast to a List and passed to onItemsSelected together with
     * this scope, ChannelState and context.
     */
    public OwnerBetaAdminCallback(CoroutineScope coroutineScope, ChannelState channelState, Context context) {
        index = 1;
        this.host = coroutineScope;
        this.first = channelState;
        this.context = context;
    }

    public OwnerBetaAdminCallback(Object obj, Object obj2, Object obj3, int i) {
        this.index = i;
        this.first = obj;
        this.host = obj2;
        this.context = obj3;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (index) {
            case 0:
                return AdminUserKt$AdminUserScreen$2$1$6.toggleUserFlag((UserProfile) first, (CoroutineScope) host, (Context) context, ((Boolean) obj).booleanValue());
            case 1:
                return OwnerScreensKt$ContentAdmin$2.onItemsSelected((CoroutineScope) host, (ChannelState) first, (Context) context, (List) obj);
            default:
                return OwnerBetaKt.applyBetaAdminUpdate((MutableState) first, (OwnerData.BetaFeatureAdmin) host, (MutableState) context, (OwnerData.BetaAdmin) obj);
        }
    }
}
