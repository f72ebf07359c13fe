/*
 * Takes a String and a List as its two Function2 arguments and passes them to onSpamAction. They
 * follow the Map, f6.c_2 scope, Context, Y_2 counter and b0_2 state captured at construction.
 * There is no id, so every call takes the same path.
 */
package com.dranevia.social.ui.owner;

import Q0.Y_2;
import Q0.b0_2;

import android.content.Context;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class StringListHandler implements Function2 {
    public final Map map;
    public final f6.c_2 scope;
    public final Context context;
    public final Y_2 counter;
    public final b0_2 state;

    public StringListHandler(Y_2 counter, b0_2 state, Context context, f6.c_2 scope, Map map) {
        this.map = map;
        this.scope = scope;
        this.context = context;
        this.counter = counter;
        this.state = state;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        List list = (List) obj2;
        return U6SpamKt.onSpamAction(this.map, this.scope, this.context, this.counter, this.state, str, list);
    }
}
