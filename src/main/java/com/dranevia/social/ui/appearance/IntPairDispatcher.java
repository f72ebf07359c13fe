/*
 * Adapts a two-argument callback into one of twelve U3HubKt page or sample functions, chosen once
 * by the kind field at construction. invoke casts its first argument to m_2 and unboxes its second
 * as an int, then forwards both together with the captured index. No other state is read or
 * changed, so one instance takes the same route on every call.
 */
package com.dranevia.social.ui.appearance;

import P5.e_2;
import Q0.m_2;

// Calls the composable selected by kind with the captured index.
public final class IntPairDispatcher implements e_2 {
    /**
     * Passed unchanged as the first argument to whichever U3HubKt function kind selects.
     */
    public final int index;

    /**
     * Values 0 to 10 map to the listed cases; any other value, including 11 or a negative number,
     * falls through to a11yPage.
     */
    public final int kind;

    /**
     * Every branch performs the same casts before calling its target. A non-Integer rawChanged
     * throws ClassCastException, and a null one throws NullPointerException on unboxing, before
     * any target runs.
     */
    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        m_2 composer;
        int changed;
        switch (kind) {
            case 0:
                composer = (m_2) rawComposer;
                changed = (Integer) rawChanged;
                return U3HubKt.shapeSample(this.index, composer, changed);
            case 1:
                composer = (m_2) rawComposer;
                changed = (Integer) rawChanged;
                return U3HubKt.typePage(this.index, composer, changed);
            case 2:
                composer = (m_2) rawComposer;
                changed = (Integer) rawChanged;
                return U3HubKt.navPage(this.index, composer, changed);
            case 3:
                composer = (m_2) rawComposer;
                changed = (Integer) rawChanged;
                return U3HubKt.colorPage(this.index, composer, changed);
            case 4:
                composer = (m_2) rawComposer;
                changed = (Integer) rawChanged;
                return U3HubKt.shapePage(this.index, composer, changed);
            case 5:
                composer = (m_2) rawComposer;
                changed = (Integer) rawChanged;
                return U3HubKt.motionPage(this.index, composer, changed);
            case 6:
                composer = (m_2) rawComposer;
                changed = (Integer) rawChanged;
                return U3HubKt.looksPage(this.index, composer, changed);
            case 7:
                composer = (m_2) rawComposer;
                changed = (Integer) rawChanged;
                return U3HubKt.DayNightPage(this.index, composer, changed);
            case 8:
                composer = (m_2) rawComposer;
                changed = (Integer) rawChanged;
                return U3HubKt.canvasPage(this.index, composer, changed);
            case 9:
                composer = (m_2) rawComposer;
                changed = (Integer) rawChanged;
                return U3HubKt.hubPage(this.index, composer, changed);
            case 10:
                composer = (m_2) rawComposer;
                changed = (Integer) rawChanged;
                return U3HubKt.typeSample(this.index, composer, changed);
            // Catch-all branch, so a kind that was never meant to exist still renders the a11y
            // page instead of failing.
            default:
                composer = (m_2) rawComposer;
                changed = (Integer) rawChanged;
                return U3HubKt.a11yPage(this.index, composer, changed);
        }
    }

    /**
     * Parameter order is index then kind, and both are ints, so a swapped call still compiles. For
     * example, new IntPairDispatcher(3, 0) calls shapeSample with index 3, while new
     * IntPairDispatcher(0, 3) calls colorPage with index 0.
     */
    public IntPairDispatcher(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }
}
