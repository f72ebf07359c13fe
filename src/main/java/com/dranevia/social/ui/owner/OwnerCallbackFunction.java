/*
 * Bundles seven one-argument owner-screen callbacks into one Function1 type. The constructor fixes
 * an index and the captured values, and invoke combines them with the single argument it receives.
 * That argument is unboxed as a Boolean for cases 1 to 4 and cast to String for cases 0, 5 and 6.
 * Two constructors fix the index themselves (5 and 3) while the other two take it from the caller,
 * so those callers must pair the index with values of the types the chosen branch casts to.
 */
package com.dranevia.social.ui.owner;

import runtime.ChannelState;
import runtime.MutableState;

import functions.Function1;

import coroutines.CoroutineScope;

import android.content.Context;

import com.dranevia.social.data.OwnerData;
import com.dranevia.social.data.Role;
import com.dranevia.social.data.UserProfile;

import api.ApiScope;

public final class OwnerCallbackFunction implements Function1 {
    public final int index;
    public final Object extra;
    public final Object fourth;
    public final Context context;
    public final Object third;

    /**
     * The caller's index picks the branch, obj goes to third and obj2 to extra. Case 2 expects obj
     * to be the UserProfile and obj2 the Role, while case 0 expects obj to be the MutableState and
     * obj2 the String.
     */
    public OwnerCallbackFunction(int i, CoroutineScope coroutineScope, Context context, Object obj, Object obj2) {
        this.index = i;
        this.third = obj;
        this.extra = obj2;
        this.fourth = coroutineScope;
        this.context = context;
    }

    public OwnerCallbackFunction(Context context, UserProfile userProfile, MutableState mutableState, MutableState mutableState2) {
        this.index = 5;
        this.context = context;
        this.extra = userProfile;
        this.third = mutableState;
        this.fourth = mutableState2;
    }

    public OwnerCallbackFunction(OwnerData.BetaFeatureAdmin betaFeatureAdmin, CoroutineScope coroutineScope, Context context, MutableState mutableState) {
        this.index = 3;
        this.extra = betaFeatureAdmin;
        this.fourth = coroutineScope;
        this.context = context;
        this.third = mutableState;
    }

    /**
     * Here the index comes last and the ChannelState is stored in third, the slot that case 4
     * reads as its ChannelState argument.
     */
    public OwnerCallbackFunction(Object obj, ChannelState channelState, Object obj2, Context context, int i) {
        this.index = i;
        this.extra = obj;
        this.third = channelState;
        this.fourth = obj2;
        this.context = context;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                String str = (String) obj;
                return AdminUserKt$AdminUserScreen$2.submitInput((MutableState) this.third, (String) this.extra, (CoroutineScope) this.fourth, this.context, str);
            case 1:
                return AdminUserKt$AdminUserScreen$2$1$5.toggleVerified((UserProfile) this.extra, (MutableState) this.third, (CoroutineScope) this.fourth, this.context, ((Boolean) obj).booleanValue());
            case 2:
                return AdminUserKt$AdminUserScreen$2$1$5.changeRole((UserProfile) this.third, (Role) this.extra, (CoroutineScope) this.fourth, this.context, ((Boolean) obj).booleanValue());
            case 3:
                return OwnerBetaKt$BetaAdminSection$6$3.setFeatureEnabled((OwnerData.BetaFeatureAdmin) this.extra, (CoroutineScope) this.fourth, this.context, (MutableState) this.third, ((Boolean) obj).booleanValue());
            case 4:
                return OwnerScreensKt$AppSettings$3.setSettingEnabled((String) this.extra, (ChannelState) this.third, (CoroutineScope) this.fourth, this.context, ((Boolean) obj).booleanValue());
            case 5:
                String str4 = (String) obj;
                return OwnerScreensKt.applyUserAction(this.context, (UserProfile) this.extra, (MutableState) this.third, (MutableState) this.fourth, str4);
            // Every index not listed, including negative ones, ends here and reads extra as an
            // ApiScope and fourth as a UserProfile.
            default:
                String str5 = (String) obj;
                return OwnerScreensKt.submitUserEdit((ApiScope) this.extra, (MutableState) this.third, (UserProfile) this.fourth, this.context, str5);
        }
    }
}
