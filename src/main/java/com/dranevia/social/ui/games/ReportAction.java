package com.dranevia.social.ui.games;

import Q0.b0_2;

/**
 * Holds a report reason and a state for the report dialog. invoke() passes the same state and
 * reason either to selectReason (kind 0) or to chooseReason (any other kind).
 */
public final class ReportAction implements P5.a_2 {
    public final int kind;
    public final String reason;
    public final b0_2 scope;

    /**
     * The parameters come in the order kind, state, reason, which differs from the order the
     * fields are declared in.
     */
    public ReportAction(int i, b0_2 state, String str) {
        this.kind = i;
        this.reason = str;
        this.scope = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    String reason = this.reason;
                    return GamesUiKt$ReportDialog$5.selectReason(this.scope, reason);
                }
            default:
                {
                    String reason = this.reason;
                    return GamesUiKt$ReportDialog$5.chooseReason(this.scope, reason);
                }
        }
    }
}
