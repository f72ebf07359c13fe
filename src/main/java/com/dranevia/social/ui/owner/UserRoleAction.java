/*
 * Holds one role-chip click: the user, role, scope string, coroutine scope, context and granting
 * flag captured at construction are passed unchanged to onRoleChipClick each time invoke runs.
 */
package com.dranevia.social.ui.owner;

import functions.Function0;

import coroutines.CoroutineScope;

import android.content.Context;

import com.dranevia.social.data.Role;
import com.dranevia.social.data.UserProfile;

public final class UserRoleAction implements Function0 {

    public final boolean $isGranting;
    public final Role $role;
    public final String $scope;
    public final UserProfile $user;
    public final CoroutineScope host;
    public final Context context;

    /**
     * The boolean parameter isGrating is stored as $isGranting and forwarded as the last argument
     * of onRoleChipClick.
     */
    public UserRoleAction(UserProfile user, Role role, String scope, CoroutineScope host, Context context, boolean isGrating) {
        $isGranting = isGrating;
        $role = role;
        $scope = scope;
        $user = user;
        this.host = host;
        this.context = context;
    }

    @Override // functions.Function0
    public final Object invoke() {
        String str = $scope;
        Role role = $role;
        return AdminUserKt$AdminUserScreen$2$1$3$1.onRoleChipClick($user, role, str, host, context, $isGranting);
    }
}
