/*
 * Turns five different Compose content calls into one function that takes a Composer and a boxed
 * Integer. kind picks the target, and payload and action are cast to the types that target
 * expects: payload becomes a Phase, a String, a Function2 or a Map, and action becomes a
 * Function0, Function1 or Function3. index is passed through unchanged as the third argument.
 */
package com.dranevia.social.ui.engage;

import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.Map;

public final class SlotRenderer implements Function2 {

    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * Declared as the kotlin.Function supertype so that a function of any arity can be held;
     * invoke narrows it per kind.
     */
    public final Function action;

    public final Object payload;

    public final int index;

    /**
     * Fixes kind to 3, the only branch that reads payload as a Function2. Its parameters put the
     * action first, the reverse of the general constructor.
     */
    public SlotRenderer(Function0 action, Function2 payload, int index) {
        this.kind = 3;
        this.action = action;
        this.payload = payload;
        this.index = index;
    }

    public SlotRenderer(Object payload, Function action, int index, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.action = action;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return U2SocialRemixKt.phaseContent((Phase) this.payload, (Function0) this.action, this.index, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return EngageOwnerKt.showOwnerOnly((String) this.payload, (Function3) this.action, this.index, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return U2IdentityKt.identityRow((String) this.payload, (Function1) this.action, this.index, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return U2VideoListsKt.newCurrentDialog((Function0) this.action, (Function2) this.payload, this.index, (Composer) composer, ((Integer) changed).intValue());
            // Reached for kind 4 and for any value outside 0 to 3.
            default:
                return U6EmergencyKt.sentinelSettingsDialog((Map) this.payload, (Function0) this.action, this.index, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
