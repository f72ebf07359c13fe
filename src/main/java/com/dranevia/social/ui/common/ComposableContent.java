/*
 * Holds the arguments of one of six composable calls so they can be replayed as a Function2 taking
 * a composer and an Integer. Each constructor fixes the selector and stores its inputs in shared
 * fields: text, a boolean, value, and two Object slots, label and subject, whose types differ per
 * case. On invoke, the Integer is unboxed and forwarded with the stored changed and values ints.
 * It goes last, after them, to the matching function in ComponentsKt, ExploreKt, LandfallCardKt or
 * SettingsScreensKt.
 */
package com.dranevia.social.ui.common;

import P5.Function0;
import P5.Function1;
import P5.Function2;

import Q0.m_2;

import c1.q_2;

import com.dranevia.social.data.Snap;
import com.dranevia.social.ui.home.ExploreKt;
import com.dranevia.social.ui.landfall.Landfall;
import com.dranevia.social.ui.landfall.LandfallCardKt;
import com.dranevia.social.ui.settings.SettingsScreensKt;

import o1.f_2;

public final class ComposableContent implements Function2 {
    /**
     * label and subject are untyped because their content varies. Selector 0 keeps a Function1 and
     * a String, and 1 keeps a J1.K_2 and a Snap. Selector 2 keeps an f_2 and a Function0, 3 and 4
     * keep a Function1 with a Function0 or a Landfall, and 5 keeps an f_2 and a String.
     */
    public final Object label;
    public final String text;
    /**
     * Every constructor stores its boolean here, and every branch forwards it unchanged.
     */
    public final boolean previousArityGroup;
    public final int selector;
    public final Object subject;
    /**
     * changed and values are never altered after construction. Each branch passes them just before
     * the composer and the invocation Integer.
     */
    public final int changed;
    /**
     * value holds a q_2 modifier for selectors 0 to 4 but a Function0 for selector 5.
     */
    public final Object value;
    public final int values;

    public ComposableContent(String text, boolean flag, Function1 function1, q_2 modifier, String str, int changed, int values) {
        this.selector = 0;
        this.text = text;
        this.previousArityGroup = flag;
        this.label = function1;
        this.value = modifier;
        this.subject = str;
        this.changed = changed;
        this.values = values;
    }

    @Override // P5.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts the fields back to the types its own constructor accepted.
        // Constructors and branches must be changed together, or a cast fails at composition time.
        switch (this.selector) {
            case 0:
                {
                    m_2 composer = (m_2) obj;
                    // Unboxing throws NullPointerException if the second argument is null, and
                    // ClassCastException if it is not an Integer.
                    int intValue = ((Integer) obj2).intValue();
                    int changed = this.changed;
                    int values = this.values;
                    return ComponentsKt.switchRowWrapper(this.text, this.previousArityGroup, (Function1) this.label, (q_2) this.value, (String) this.subject, changed, values, composer, intValue);
                }
            case 1:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    int changed = this.changed;
                    int values = this.values;
                    return ComponentsKt.nameLineWrapper((Snap) this.subject, (q_2) this.value, this.previousArityGroup, (J1.K_2) this.label, this.text, changed, values, composer, intValue);
                }
            case 2:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    int changed = this.changed;
                    int values = this.values;
                    return ComponentsKt.chipWrapper(this.text, this.previousArityGroup, (Function0) this.subject, (q_2) this.value, (f_2) this.label, changed, values, composer, intValue);
                }
            case 3:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    int changed = this.changed;
                    int values = this.values;
                    return ExploreKt.searchFieldContent(this.text, (Function1) this.label, (Function0) this.subject, this.previousArityGroup, (q_2) this.value, changed, values, composer, intValue);
                }
            case 4:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    int changed = this.changed;
                    int values = this.values;
                    return LandfallCardKt.rsvpRowUpdate((Landfall) this.subject, this.text, this.previousArityGroup, (q_2) this.value, (Function1) this.label, changed, values, composer, intValue);
                }
            default:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    int changed = this.changed;
                    int values = this.values;
                    // Only this case passes value as a callback. renderCategoryCard receives no
                    // q_2 modifier from this class.
                    return SettingsScreensKt.renderCategoryCard((f_2) this.label, this.text, (String) this.subject, this.previousArityGroup, (Function0) this.value, changed, values, composer, intValue);
                }
        }
    }

    /**
     * Selector 2 puts the Function0 in subject and the f_2 in label. chipWrapper receives them in
     * that order after the text and flag.
     */
    public ComposableContent(String text, boolean flag, Function0 function0, q_2 modifier, f_2 row, int changed, int values) {
        this.selector = 2;
        this.text = text;
        this.previousArityGroup = flag;
        this.subject = function0;
        this.value = modifier;
        this.label = row;
        this.changed = changed;
        this.values = values;
    }

    /**
     * Selector 3 keeps the Function1 in label and the Function0 in subject. searchFieldContent
     * takes them in that order, followed by the flag and the modifier.
     */
    public ComposableContent(String text, Function1 function1, Function0 function0, boolean flag, q_2 modifier, int changed, int values) {
        this.selector = 3;
        this.text = text;
        this.label = function1;
        this.subject = function0;
        this.previousArityGroup = flag;
        this.value = modifier;
        this.changed = changed;
        this.values = values;
    }

    /**
     * Selector 4 stores the Landfall in subject. rsvpRowUpdate receives it first, then the text,
     * flag, modifier and Function1.
     */
    public ComposableContent(Landfall landfall, String text, boolean flag, q_2 modifier, Function1 function1, int changed, int values) {
        this.selector = 4;
        this.subject = landfall;
        this.text = text;
        this.previousArityGroup = flag;
        this.value = modifier;
        this.label = function1;
        this.changed = changed;
        this.values = values;
    }

    /**
     * Selector 1 keeps the J1.K_2 in label. Its branch casts label back to J1.K_2, not to
     * Function1 as selectors 0, 3 and 4 do.
     */
    public ComposableContent(Snap snap, q_2 modifier, boolean flag, J1.K_2 state, String text, int changed, int values) {
        this.selector = 1;
        this.subject = snap;
        this.value = modifier;
        this.previousArityGroup = flag;
        this.label = state;
        this.text = text;
        this.changed = changed;
        this.values = values;
    }

    /**
     * Selector 5 stores the f_2 in label and the Function0 in value, so value is not a modifier
     * for this case.
     */
    public ComposableContent(f_2 row, String text, String str, boolean flag, Function0 function0, int changed, int values) {
        this.selector = 5;
        this.label = row;
        this.text = text;
        this.subject = str;
        this.previousArityGroup = flag;
        this.value = function0;
        this.changed = changed;
        this.values = values;
    }
}
