/*
 * Captures two Q0.b0_2 values and, when invoke() is called, replays them in constructor order into
 * one of four handlers. Kind 0 calls refreshPool, 1 calls showBlockConfirm, 2 calls
 * showReportDialog, and any other value calls triggerRefresh. Nothing checks the pair's order, so
 * callers must pass it as each handler expects.
 */
package com.dranevia.social.ui.profile;

import kotlin.jvm.functions.Function0;

public final class PairSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Q0.b0_2 first;
    public final Q0.b0_2 second;

    public PairSupplier(Q0.b0_2 first, Q0.b0_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PoolsKt$CommunityScreen$7.refreshPool(this.first, this.second);
            case 1:
                return ProfileScreensKt$OtherButtons$2$3$3.showBlockConfirm(this.first, this.second);
            case 2:
                return ProfileScreensKt$OtherButtons$2$3$3.showReportDialog(this.first, this.second);
            default:
                return ProfileScreensKt$ProfileContent$9.triggerRefresh(this.first, this.second);
        }
    }
}
