/*
 * Binds two captured objects for the people and plan sheets. Kind 0 builds the people list items
 * from an ArrayList, a z0_2 and the u0.q_2 argument. Any other kind treats both objects as b0_2
 * holders and passes the incoming String to onQueryChange.
 */
package com.dranevia.social.ui.landfall;

import M0.z0_2;

import P5.c_2;

import Q0.b0_2;

import java.util.ArrayList;

import u0.q_2;

/** One-argument callback of the people and plan sheets; {@code kind} selects which one runs. */
public final class LandfallPeopleFunction implements c_2 {
    public final int kind;
    public final Object people;
    public final Object state;

    public LandfallPeopleFunction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.people = obj;
        this.state = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                q_2 scope = (q_2) obj;
                // people must be an ArrayList; the element types are not checked at this point.
                return LandfallCardKt$PeopleSheet$1.peopleItems((ArrayList) this.people, (z0_2) this.state, scope);
            default:
                String str = (String) obj;
                // The first object goes first and the second goes second, in constructor order,
                // followed by the query text.
                return LandfallSheetKt$PlanSheet$1.onQueryChange((b0_2) this.people, (b0_2) this.state, str);
        }
    }
}
