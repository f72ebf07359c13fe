/*
 * Supplies four one-argument owner callbacks. Cases 0 and 1 unbox the argument as a Boolean and
 * pass it with a captured user, a second value, a string, a coroutine scope and the context. The
 * later cases cast it to a String and pass it after captured state, an ApiScope and the context.
 * Only the six-argument constructor can reach case 2 or the default, because the two five-argument
 * constructors fix the index to 0 and 1.
 */
package com.dranevia.social.ui.owner;

import runtime.MutableState;

import functions.Function1;

import coroutines.CoroutineScope;

import android.content.Context;

import com.dranevia.social.data.Post;
import com.dranevia.social.data.Role;
import com.dranevia.social.data.UserProfile;

import api.ApiScope;

import java.util.List;

public final class OwnerProfileCallback implements Function1 {

    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Context context;
    public final Object fourth;

    /**
     * The index comes last. obj is read back as a List in case 2 and as a Post in every other case
     * this constructor can reach.
     */
    public OwnerProfileCallback(MutableState mutableState, Object obj, ApiScope apiScope, Context context, MutableState mutableState2, int i) {
        this.index = i;
        this.first = mutableState;
        this.second = obj;
        this.third = apiScope;
        this.context = context;
        this.fourth = mutableState2;
    }

    public OwnerProfileCallback(UserProfile userProfile, Role role, String str, CoroutineScope coroutineScope, Context context) {

        this.index = 0;
        this.first = userProfile;
        this.second = role;
        this.third = str;
        this.fourth = coroutineScope;
        this.context = context;
    }

    /**
     * Unlike the role overload, the first String goes to third and the UserProfile to first, so
     * updateUserField receives the first string, then the user, then str2.
     */
    public OwnerProfileCallback(String str, UserProfile userProfile, String str2, CoroutineScope coroutineScope, Context context) {

        this.index = 1;
        this.third = str;
        this.first = userProfile;
        this.second = str2;
        this.fourth = coroutineScope;
        this.context = context;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // Cases 0 and 1 need a non-null Boolean argument. The other cases take the argument as a
        // String, and a null passes that cast.
        switch (this.index) {
            case 0:
                return AdminUserKt$AdminUserScreen$2$1$5.updateRole((UserProfile) this.first, (Role) this.second, (String) this.third, (CoroutineScope) this.fourth, this.context, ((Boolean) obj).booleanValue());
            case 1:
                return AdminUserKt$AdminUserScreen$2$1$6.updateUserField((String) this.third, (UserProfile) this.first, (String) this.second, (CoroutineScope) this.fourth, this.context, ((Boolean) obj).booleanValue());
            case 2:
                String str = (String) obj;
                return OwnerScreensKt.submitListAction((MutableState) this.first, (List) this.second, (ApiScope) this.third, this.context, (MutableState) this.fourth, str);
            default:
                String str2 = (String) obj;
                return OwnerScreensKt.submitPostAction((MutableState) this.first, (Post) this.second, (ApiScope) this.third, this.context, (MutableState) this.fourth, str2);
        }
    }
}
