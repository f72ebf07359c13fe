/*
 * Forwards one argument, together with the b0_2 state captured at construction, to one of five
 * handlers chosen by id. Id 1 expects a UserProfile; ids 0, 2, 3 and every other id expect a
 * String.
 */
package com.dranevia.social.ui.owner;

import Q0.b0_2;

import com.dranevia.social.data.UserProfile;

import kotlin.jvm.functions.Function1;

public final class OwnerQueryHandler implements Function1 {
    public final int id;
    public final b0_2 state;

    public OwnerQueryHandler(int i, b0_2 state) {
        this.id = i;
        this.state = state;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return OwnerScreensKt$ContentAdmin$1.onLinkChanged(this.state, (String) obj);
            case 1:
                return OwnerScreensKt$Ownership$1.selectOwner(this.state, (UserProfile) obj);
            case 2:
                return OwnerScreensKt.UserSearch2(this.state, (String) obj);
            case 3:
                return OwnerScreensKt.limitTo80Chars(this.state, (String) obj);
            // Ids of 4 and above, and negative ids, all reach this branch and call
            // onPushAllTextChange.
            default:
                return OwnerScreensKt.onPushAllTextChange(this.state, (String) obj);
        }
    }
}
