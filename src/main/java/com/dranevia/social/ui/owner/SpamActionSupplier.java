/*
 * Clears one value held in the captured b0_2 when invoked, picked by id. Id 0 clears the purge
 * selection, 1 the purge target, 2 the spam selection, and any other id the spam target.
 */
package com.dranevia.social.ui.owner;

import Q0.b0_2;

import kotlin.jvm.functions.Function0;

public final class SpamActionSupplier implements Function0 {
    public final int id;
    public final b0_2 state;

    public SpamActionSupplier(int i, b0_2 state) {
        this.id = i;
        this.state = state;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return U6SpamKt.clearPurgeSelection(this.state);
            case 1:
                return U6SpamKt.clearPurgeTarget(this.state);
            case 2:
                return U6SpamKt.clearSpamSelection(this.state);
            default:
                return U6SpamKt.clearSpamTarget(this.state);
        }
    }
}
