/*
 * Two-argument callback that forwards a captured Quota and changed value, plus the Q0.m_2 and
 * Integer it receives, to U2VideoNewKt. Variant 0 calls redrawQuotaMeter and any other variant
 * calls recomposeQuotaMeter.
 */
package com.dranevia.social.ui.engage;

public final class VideoQuotaAction implements P5.e_2 {
    // Selects which callback invoke() runs.
    public final int variant;
    public final Quota quota;
    public final int changed;

    /**
     * The second parameter becomes changed and the third becomes variant, the reverse of the field
     * order.
     */
    public VideoQuotaAction(Quota quota, int i, int i2) {
        this.variant = i2;
        this.quota = quota;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object unitRedrawQuotaMeter;
        Object unitRecomposeQuotaMeter;
        Q0.m_2 composer = (Q0.m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                unitRedrawQuotaMeter = U2VideoNewKt.redrawQuotaMeter(this.quota, this.changed, composer, intValue);
                return unitRedrawQuotaMeter;
            default:
                unitRecomposeQuotaMeter = U2VideoNewKt.recomposeQuotaMeter(this.quota, this.changed, composer, intValue);
                return unitRecomposeQuotaMeter;
        }
    }
}
