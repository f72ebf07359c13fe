/*
 * A no-argument callback whose kind picks its result: 0 returns BetasKt.threadSection(), and any
 * other value returns OfficialKt.navigateToOfficial().
 */
package com.dranevia.social.ui.u5b;

import P5.Function0;

public final class ThreadSectionSupplier implements Function0 {
    public final int kind;

    public ThreadSectionSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BetasKt.threadSection();
            default:
                return OfficialKt.navigateToOfficial();
        }
    }
}
