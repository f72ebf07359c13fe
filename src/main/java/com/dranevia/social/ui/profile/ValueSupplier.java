/*
 * Turns one captured string into a no-argument callback. The caller passes kind: 0 routes the
 * string to openCommunityMod, 1 to openComposer, and every other value to openTag. invoke()
 * returns the result of that call unchanged.
 */
package com.dranevia.social.ui.profile;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final String value;

    public ValueSupplier(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String value = this.value;
        switch (kind) {
            case 0:
                return PoolsKt$CommunityScreen$5$2.openCommunityMod(value);
            case 1:
                return PoolsKt$CommunityScreen$6.openComposer(value);
            default:
                return VerifyKt$CreatorDashboardScreen$1.openTag(value);
        }
    }
}
