/*
 * Captures the inputs of three composables (a card wrapper, a launch row and a layered backdrop)
 * and replays the chosen one as a Function2 of composer and Integer. The long name and the two
 * ints, value and defaults, keep fixed types. label, payload and subject hold different objects
 * depending on the constructor that set the selector. invoke unboxes the Integer and passes it
 * after value and defaults.
 */
package com.dranevia.social.ui.common;

import P5.Function0;
import P5.Function2;

import Q0.m_2;

import c1.q_2;

import com.dranevia.social.ui.engage.LaunchInfo;
import com.dranevia.social.ui.engage.U2VideoListsKt;
import com.dranevia.social.ui.custom.BackdropLook;
import com.dranevia.social.ui.custom.BackdropPhoto;
import com.dranevia.social.ui.custom.BackdropsKt;

public final class BackdropComposable implements Function2 {
    /**
     * label is a q_2 modifier for selectors 0 and 2 but a LaunchInfo for selector 1. payload is a
     * Function0 for 0 and 1 and a BackdropPhoto for 2. subject is a Function2 for 0 and 1 and a
     * BackdropLook for 2.
     */
    public final Object label;
    public final Object payload;
    /**
     * name is forwarded unchanged. It is the third argument to cardWrapper and layerBackdrop but
     * the second to launchRow.
     */
    public final long name;
    public final int selector;
    public final Object subject;
    public final int value;
    public final int defaults;

    public BackdropComposable(q_2 modifier, Function0 function0, long name, Function2 function2, int value, int defaults) {
        this.selector = 0;
        this.label = modifier;
        this.payload = function0;
        this.name = name;
        this.subject = function2;
        this.value = value;
        this.defaults = defaults;
    }

    public BackdropComposable(LaunchInfo launchInfo, long name, Function0 function0, Function2 function2, int value, int defaults) {
        this.selector = 1;
        this.label = launchInfo;
        this.name = name;
        this.payload = function0;
        this.subject = function2;
        this.value = value;
        this.defaults = defaults;
    }

    public BackdropComposable(BackdropPhoto photo, BackdropLook look, long name, q_2 modifier, int value, int defaults) {
        this.selector = 2;
        this.payload = photo;
        this.subject = look;
        this.name = name;
        this.label = modifier;
        this.value = value;
        this.defaults = defaults;
    }

    @Override // P5.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The constructors set only 0, 1 or 2, and anything other than 0 or 1 reaches
        // layerBackdrop.
        switch (this.selector) {
            case 0:
                {
                    m_2 composer = (m_2) obj;
                    // A null or non-Integer second argument makes this line throw before the
                    // target composable runs.
                    int intValue = ((Integer) obj2).intValue();
                    int value = this.value;
                    int defaults = this.defaults;
                    return ComponentsKt.cardWrapper((q_2) this.label, (Function0) this.payload, this.name, (Function2) this.subject, value, defaults, composer, intValue);
                }
            case 1:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    int value = this.value;
                    int defaults = this.defaults;
                    return U2VideoListsKt.launchRow((LaunchInfo) this.label, this.name, (Function0) this.payload, (Function2) this.subject, value, defaults, composer, intValue);
                }
            default:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    int value = this.value;
                    int defaults = this.defaults;
                    return BackdropsKt.layerBackdrop((BackdropPhoto) this.payload, (BackdropLook) this.subject, this.name, (q_2) this.label, value, defaults, composer, intValue);
                }
        }
    }
}
