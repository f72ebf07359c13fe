/*
 * Gathers seven one-argument mappers, each casting its input and forwarding it to one function.
 * Only the index is stored, so an instance holds no other captured values.
 */
package com.dranevia.social.ui.owner;

import functions.Function1;

import com.dranevia.social.data.UserProfile;

import java.util.Map;

public final class OwnerMapperFunction implements Function1 {
    public final int index;

    /**
     * Indexes 0 to 5 select their own case. Every other value, such as 6 or -1, reaches
     * formatAuditEntry, which needs a Map.Entry argument.
     */
    public OwnerMapperFunction(int i) {
        this.index = i;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return OwnerBetaKt$GiveSheet$1$1$2.onSearchResult((UserProfile) obj);
            case 1:
                return OwnerDeleteKt$OwnerDeleteScreen$3$1.itemId((OwnerDeleteData.Item) obj);
            case 2:
                return OwnerScreensKt$AppSettings$4.identity((String) obj);
            case 3:
                return OwnerScreensKt$AppSettings$6.formatPercent((Float) obj);
            case 4:
                return OwnerScreensKt$DevAccess$3.ignoreUser((UserProfile) obj);
            case 5:
                return OwnerScreensKt.usersSectionRow((UserProfile) obj);
            default:
                return OwnerScreensKt.formatAuditEntry((Map.Entry) obj);
        }
    }
}
