/*
 * Carries three zero-argument owner actions that each take one boolean plus two values. The index
 * given to the constructor selects which target invoke calls with them.
 */
package com.dranevia.social.ui.owner;

import runtime.MutableState;

import functions.Function0;

import actions.Action;

import com.dranevia.social.data.Role;

public final class OwnerFlagAction implements Function0 {
    public final int index;
    public final boolean flag;
    public final Object first;
    public final Object second;

    /**
     * For example, new OwnerFlagAction(1, "id", state, true) reaches case 1 and calls
     * applyBanFlag("id", state, true). Any index other than 0 or 1 calls resetPickedIds with both
     * values cast to Action.
     */
    public OwnerFlagAction(int i, Object obj, Object obj2, boolean z) {
        this.index = i;
        this.flag = z;
        this.first = obj;
        this.second = obj2;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return AdminUserKt$AdminUserScreen$2$1$4$1.openBanDialog(this.flag, (Role) this.first, (MutableState) this.second);
            case 1:
                String str = (String) this.first;
                return AdminUserKt$AdminUserScreen$2$1$5.applyBanFlag(str, (MutableState) this.second, this.flag);
            default:
                return OwnerDeleteKt$OwnerDeleteScreen$3$1.resetPickedIds(this.flag, (Action) this.first, (Action) this.second);
        }
    }
}
