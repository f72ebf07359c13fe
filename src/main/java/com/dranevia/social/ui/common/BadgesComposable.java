/*
 * Replays a badge row composable as a Function2 of composer and Integer. The Badges, a float size,
 * a boolean and two ints are stored at construction. Every selector fills the same fields, so the
 * selector only decides between badgeRowWrapper and badgeRowOverload, which receive identical
 * arguments.
 */
package com.dranevia.social.ui.common;

import P5.Function2;

import Q0.m_2;

import com.dranevia.social.data.Badges;

public final class BadgesComposable implements Function2 {
    public final boolean label;
    public final Badges badges;
    /**
     * Holds the float size passed to the constructor and is forwarded second, after the Badges.
     */
    public final float name;
    public final int selector;
    public final int value;
    public final int values;

    /**
     * The selector is the last parameter. 0 chooses badgeRowWrapper, and any other value chooses
     * badgeRowOverload.
     */
    public BadgesComposable(Badges badges, float size, boolean flag, int value, int values, int selector) {
        this.selector = selector;
        this.badges = badges;
        this.name = size;
        this.label = flag;
        this.value = value;
        this.values = values;
    }

    @Override // P5.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    int value = this.value;
                    int values = this.values;
                    return ComponentsKt.badgeRowWrapper(this.badges, this.name, this.label, value, values, composer, intValue);
                }
            default:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    int value = this.value;
                    int values = this.values;
                    return ComponentsKt.badgeRowOverload(this.badges, this.name, this.label, value, values, composer, intValue);
                }
        }
    }
}
