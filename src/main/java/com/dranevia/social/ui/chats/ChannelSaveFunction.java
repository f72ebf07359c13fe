/*
 * Binds an f6.c_2, a Q0.b0_2, a Q0.Y_2 and a Context. A three-argument invoke can then call
 * saveChannel with two strings and a P5.a_2.
 */
package com.dranevia.social.ui.chats;

import android.content.Context;

import f6.c_2;

public final class ChannelSaveFunction implements P5.f_2 {
    public final c_2 api;
    public final Q0.b0_2 onSave;
    public final Q0.Y_2 store;
    public final Context context;

    /**
     * The constructor takes store, onSave, context, api, but saveChannel receives them as api,
     * onSave, store, context.
     */
    public ChannelSaveFunction(Q0.Y_2 store, Q0.b0_2 onSave, Context context, c_2 api) {
        this.api = api;
        this.onSave = onSave;
        this.store = store;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The arguments are cast in order to String, String and P5.a_2; any mismatch throws
        // ClassCastException.
        String str = (String) obj;
        String str2 = (String) obj2;
        P5.a_2 function0 = (P5.a_2) obj3;
        return ChannelsKt.saveChannel(this.api, this.onSave, this.store, this.context, str, str2, function0);
    }
}
