/*
 * A two-argument callback that captures an owner object and an int, then receives a Q0.m_2 and an
 * Integer on each call. Indices 0 to 2 cast the owner to U3App for three U3App entry helpers. Any
 * other index casts it to String for previewEntry.
 */
package com.dranevia.social.ui.appearance;

import kotlin.jvm.functions.Function2;

public final class ObjectIntCombiner implements Function2 {
    public final int index;
    public final Object owner;
    public final int number;

    public ObjectIntCombiner(int number, int index, Object obj) {
        this.index = index;
        this.owner = obj;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Q0.m_2 composer = (Q0.m_2) obj;
        // A null second argument throws NullPointerException when unboxed, before any branch runs.
        int intValue = ((Integer) obj2).intValue();
        switch (index) {
            case 0:
                return U3App.photoBackdropsRowEntry((U3App) this.owner, this.number, composer, intValue);
            case 1:
                return U3App.tabBarStyleChoiceEntry((U3App) this.owner, this.number, composer, intValue);
            case 2:
                return U3App.tabOrderRowEntry((U3App) this.owner, this.number, composer, intValue);
            default:
                return U3HubKt.previewEntry((String) this.owner, this.number, composer, intValue);
        }
    }
}
