package com.dranevia.social.ui.home;

/**
 * Captures a boolean and, on invoke(), passes it to one of two feed gates: the done-today gate for
 * kind 0 and the break-due gate for any other kind.
 */
public final class FlagAction implements P5.a_2 {
    public final int kind;
    public final boolean enabled;

    public FlagAction(int i, boolean enabled) {
        this.kind = i;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        boolean enabled = this.enabled;
        switch (i) {
            case 0:
                return FeedKt.doneTodayGate(enabled);
            default:
                return FeedKt.breakDueGate(enabled);
        }
    }
}
