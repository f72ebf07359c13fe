/*
 * Returns one of two dashboard values from OwnerScreensKt when called as a no-argument Kotlin
 * function, picked by the id fixed at construction.
 */
package com.dranevia.social.ui.owner;

import kotlin.jvm.functions.Function0;

public final class OwnerScreenSupplier implements Function0 {
    public final int id;

    public OwnerScreenSupplier(int i) {
        this.id = i;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return OwnerScreensKt.dashboardPlaceholder();
            // Every id except 0, including negatives, lands here and gets the empty state.
            default:
                return OwnerScreensKt.dashboardEmptyState();
        }
    }
}
