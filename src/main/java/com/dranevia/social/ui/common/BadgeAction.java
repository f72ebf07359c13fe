/*
 * Binds a BadgeKind and a state object into a no-argument callback. Selector 0 forwards them to
 * ComponentsKt.setBadgeKind, and any other value forwards them to selectBadgeKind in the same
 * order.
 */
package com.dranevia.social.ui.common;

import P5.Function0;

import Q0.b0_2;

public final class BadgeAction implements Function0 {
    public final BadgeKind label;
    public final int selector;
    public final b0_2 value;

    public BadgeAction(BadgeKind badgeKind, b0_2 mutableState, int selector) {
        this.selector = selector;
        this.label = badgeKind;
        this.value = mutableState;
    }

    @Override // P5.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ComponentsKt.setBadgeKind(this.label, this.value);
            default:
                return ComponentsKt.selectBadgeKind(this.label, this.value);
        }
    }
}
