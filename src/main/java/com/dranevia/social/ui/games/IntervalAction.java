/*
 * Captures two millisecond timestamps and, on invoke(), asks a usage-fraction function for the
 * pair. Kind 0 calls the My Games variant and any other kind calls the Review variant.
 */
package com.dranevia.social.ui.games;

public final class IntervalAction implements P5.a_2 {
    public final int kind;
    public final long startMillis;
    public final long endMillis;

    public IntervalAction(long startMillis, long endMillis, int kind) {
        this.kind = kind;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public final Object invoke() {
        // Both branches receive startMillis and endMillis in the same order.
        switch (this.kind) {
            case 0:
                return GamesUiKt$MyGamesScreen$2$2$1$1.usageFraction(this.startMillis, this.endMillis);
            default:
                return GamesUiKt$ReviewScreen$2$2$1$1.usageFraction(this.startMillis, this.endMillis);
        }
    }
}
