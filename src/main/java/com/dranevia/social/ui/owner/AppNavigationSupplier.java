/*
 * Runs one of six calls that each take only the Y_2 held in counter, chosen by id: 0 calls
 * showMore, 1 incrementBetaCount, 2 refreshModerationQueue, 3 dashboardStats, 4 bumpPurgeRefresh,
 * and any other id bumpRefreshTick.
 */
package com.dranevia.social.ui.owner;

import Q0.Y_2;

import kotlin.jvm.functions.Function0;

public final class AppNavigationSupplier implements Function0 {
    public final int id;
    public final Y_2 counter;

    public AppNavigationSupplier(int i, Y_2 counter) {
        this.id = i;
        this.counter = counter;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return U6SpamKt$ClusterCard$1.showMore(this.counter);
            case 1:
                return OwnerBetaKt.incrementBetaCount(this.counter);
            case 2:
                return OwnerScreensKt.refreshModerationQueue(this.counter);
            case 3:
                return OwnerScreensKt.dashboardStats(this.counter);
            case 4:
                return U6SpamKt.bumpPurgeRefresh(this.counter);
            // Ids of 5 and above, and negative ids, all reach this branch.
            default:
                return U6SpamKt.bumpRefreshTick(this.counter);
        }
    }
}
