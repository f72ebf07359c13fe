/*
 * Opens a screen for the single item captured at construction. Id 0 treats the item as a
 * Community, and any other id treats it as an OwnerData.BetaPerson.
 */
package com.dranevia.social.ui.owner;

import com.dranevia.social.data.Community;
import com.dranevia.social.data.OwnerData;

import kotlin.jvm.functions.Function0;

public final class CommunityBetaSupplier implements Function0 {
    public final int id;
    /**
     * The field is typed as Object so both kinds fit; an id that does not match the item's type
     * throws ClassCastException on invoke.
     */
    public final Object item;

    public CommunityBetaSupplier(int i, Object obj) {
        this.id = i;
        this.item = obj;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return OwnerScreensKt$Dashboard$6.openCommunity((Community) this.item);
            default:
                return OwnerBetaKt.openUserScreen((OwnerData.BetaPerson) this.item);
        }
    }
}
