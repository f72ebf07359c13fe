/*
 * Holds a kind, a key string and a scope, and when invoked passes scope and key to one of two
 * ModQueueKt$ReviewQueueScreen$3 methods and returns that method's result.
 */
package com.dranevia.social.ui.u4fixes.report;

import P5.Function0;

import Q0.b0_2;

public final class ReportQueueAction implements Function0 {
    public final int kind;
    public final String key;
    public final b0_2 scope;

    /**
     * Parameters arrive as kind, scope, key, unlike the field order, so callers must pass the
     * scope before the key.
     */
    public ReportQueueAction(int kind, b0_2 scope, String key) {
        this.kind = kind;
        this.key = key;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // kind picks which review-queue selection this instance applies
        switch (this.kind) {
            // Only 0 is singled out; every other kind, including negatives, goes to selectKind.
            case 0:
                String key = this.key;
                b0_2 scope = this.scope;
                return ModQueueKt$ReviewQueueScreen$3.selectStatus(scope, key);
            default:
                String key2 = this.key;
                b0_2 scope2 = this.scope;
                return ModQueueKt$ReviewQueueScreen$3.selectKind(scope2, key2);
        }
    }
}
