/*
 * One-argument callback that casts its argument to String and passes it, with the captured Context
 * and b0_2 state, to one of three U3HubKt save functions. Kind 0 goes to looksPageSave, kind 1 to
 * looksSavePage, and anything else to onHubSaved.
 */
package com.dranevia.social.ui.appearance;

import P5.c_2;
import Q0.b0_2;
import android.content.Context;

public final class StringContextHandler implements c_2 {
    public final Context context;
    public final b0_2 state;

    public final int kind;

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // A non-String argument throws ClassCastException here before the save function is
                // reached; a null argument passes the cast.
                return U3HubKt.looksPageSave(this.context, this.state, (String) value);
            case 1:
                return U3HubKt.looksSavePage(this.context, this.state, (String) value);
            default:
                return U3HubKt.onHubSaved(this.context, this.state, (String) value);
        }
    }

    public StringContextHandler(Context context, b0_2 state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }
}
