/*
 * Holds every argument of a card render call so the call can be replayed later. invoke forwards
 * the nine captured values, followed by its own two arguments, to landfallCardRetry when kind is 0
 * and to landfallCardRefresh for any other kind. The first argument is cast to m_2 and the second
 * is unboxed from Integer.
 */
package com.dranevia.social.ui.landfall;

import P5.a_2;
import P5.e_2;
import Q0.m_2;
import c1.q_2;

import com.dranevia.social.data.Message;

/** Two-argument callback shared by the landfall card; {@code kind} selects which one runs. */
public final class LandfallCardFunction implements e_2 {
    public final int kind;
    public final String title;
    public final Message message;
    public final q_2 state;
    public final String subtitle;
    public final boolean enabled;
    public final a_2 onAction;
    public final a_2 onCancel;
    public final int first;
    public final int last;

    /**
     * The parameter order differs from the field order. The last int becomes kind, and the two
     * ints before it become first and last, so swapping them silently routes to the other target.
     */
    public LandfallCardFunction(String str, Message message, q_2 modifier, String str2, boolean z, a_2 function0, a_2 function02, int i, int i2, int i3) {
        this.kind = i3;
        this.title = str;
        this.message = message;
        this.state = modifier;
        this.subtitle = str2;
        this.enabled = z;
        this.onAction = function0;
        this.onCancel = function02;
        this.first = i;
        this.last = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj2 must be a non-null Integer. A null fails when it is unboxed, and any other
                // type fails at the cast.
                return LandfallCardKt.landfallCardRetry(this.title, this.message, this.state, this.subtitle, this.enabled, this.onAction, this.onCancel, this.first, this.last, (m_2) obj, ((Integer) obj2).intValue());
            default:
                return LandfallCardKt.landfallCardRefresh(this.title, this.message, this.state, this.subtitle, this.enabled, this.onAction, this.onCancel, this.first, this.last, (m_2) obj, ((Integer) obj2).intValue());
        }
    }
}
