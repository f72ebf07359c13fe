/*
 * Hands an incoming l_2 value and a stored String to either pushTag or pushProfile, depending on
 * kind.
 */
package com.dranevia.social.ui.common;

import J1.l_2;
import J1.m_2;

public final class StringActionHandler
implements m_2 {
    public final int kind;
    public final String tag;

    public StringActionHandler(String string, int n) {
        this.kind = n;
        this.tag = string;
    }

    @Override
    public final void a(l_2 value) {
        switch (this.kind) {
            default: {
                ComponentsKt.pushProfile(this.tag, value);
                return;
            }
            // Kind 0 falls out of the switch to pushTag. Every other kind, negatives included,
            // returns early through pushProfile.
            case 0: 
        }
        ComponentsKt.pushTag(this.tag, value);
    }
}
