/*
 * Adapts a two-argument callback that receives a Composer and an integer flags value into one of
 * three static calls. Each call is also given the list, function object and index captured at
 * construction. Kinds 0 and 1 come from the first constructor, which takes a Function1. Kind 2 is
 * fixed by the second constructor, which stores a ViewTracker in the same function field.
 */
package com.dranevia.social.ui.home;

import functions.Function1;
import functions.Function2;

import runtime.Composer;

import java.util.List;

import lazy.ViewTracker;

public final class SwitchedPairFunction implements Function2 {
    // selects which lambda body invoke() runs
    public final int kind;
    public final List items;
    public final Object function;

    public SwitchedPairFunction(List list, Function1 callback, int index, int kind) {
        this.kind = kind;
        this.items = list;
        this.index = index;
        this.function = callback;
    }

    public SwitchedPairFunction(ViewTracker tracker, List list, int index) {
        this.kind = 2;
        this.function = tracker;
        this.items = list;
        this.index = index;
    }
    public final int index;

    @Override // functions.Function2
    public final Object invoke(Object obj, Object flags) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // Unboxing flags throws NullPointerException if it is null, or ClassCastException if it is
        // not an Integer.
        int intValue = (Integer) flags;
        switch (i) {
            case 0:
                return CommentsKt.MentionSuggestionsEntry(this.items, (Function1) this.function, this.index, composer, intValue);
            case 1:
                return CommentsKt.MentionSuggestionsEntryAlt(this.items, (Function1) this.function, this.index, composer, intValue);
            default:
                return FeedKt.reinvokeViewTracker((ViewTracker) this.function, this.items, this.index, composer, intValue);
        }
    }
}
