/*
 * Holds six captured arguments for one of three UI functions and replays them from the
 * two-argument invoke. The stored changed and defaults ints are passed next, followed by the
 * Composer and the int that invoke receives. Which slot holds which type depends on kind, and
 * invoke casts each slot to match. A mismatched slot therefore fails with ClassCastException only
 * when invoke runs, not when the object is built.
 */
package com.dranevia.social.ui.common;

import P5.Function0;
import P5.Function1;
import P5.Function2;

import Q0.Composer;

import c1.q_2;

import com.dranevia.social.ui.landfall.LandfallSheetKt;
import com.dranevia.social.ui.engage.U2VideoListsKt;

import java.util.List;

import t0.j0_2;
import t0.q0_2;

/**
 * Recomposition entry for composables taking six arguments; {@code kind} selects the target.
 */
public final class MixedComposable
implements Function2 {
    /**
     * Selects the target: 0 is optionList, 1 is landfallSheet, and any other value is
     * videoListItem.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final int changed;
    public final int defaults;

    public MixedComposable(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind at 2 and stores the Function1 in third. The default branch of invoke passes third
     * last, after fifth and sixth, so videoListItem receives first, second, fourth, fifth, sixth
     * and then third.
     */
    public MixedComposable(String first, String second, String fourth, Function0 fifth, Function0 sixth, Function1 third, int changed, int defaults) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)object;
                int intValue = (Integer)object2;
                // second is passed on uncast as an Object, so optionList gets it with whatever
                // type the caller stored. third and fourth must both be Function1.
                return ComponentsKt.optionList((List)this.first, this.second, (Function1)this.third, (Function1)this.fourth, (q_2)this.fifth, (j0_2)this.sixth, this.changed, this.defaults, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer)object;
                int intValue = (Integer)object2;
                return LandfallSheetKt.landfallSheet((q0_2)this.first, (String)this.second, (String)this.third, (String)this.fourth, (Function0)this.fifth, (Function0)this.sixth, this.changed, this.defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer)object;
                int intValue = (Integer)object2;
                return U2VideoListsKt.videoListItem((String)this.first, (String)this.second, (String)this.fourth, (Function0)this.fifth, (Function0)this.sixth, (Function1)this.third, this.changed, this.defaults, composer, intValue);
            }
        }
    }
}
