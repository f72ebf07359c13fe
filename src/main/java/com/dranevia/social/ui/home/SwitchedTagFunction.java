/*
 * Adapts a two-argument call that receives a Composer and an integer flags value into one of three
 * ExploreKt content functions. Each function is also given the string and int captured at
 * construction. Kinds 0 and 1 select distinct functions; every other kind uses
 * searchScreenContent.
 */
package com.dranevia.social.ui.home;

import functions.Function2;

import runtime.Composer;

public final class SwitchedTagFunction implements Function2 {
    // selects which lambda body invoke() runs
    public final int kind;
    public final String text;
    public final int value;

    public SwitchedTagFunction(String text, int i, int kind) {
        this.kind = kind;
        this.text = text;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object flags) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // Unboxing flags fails with NullPointerException if it is null.
        int changed = (Integer) flags;
        switch (i) {
            case 0:
                return ExploreKt.tagCountsContent(this.text, this.value, composer, changed);
            case 1:
                return ExploreKt.tagScreenContent(this.text, this.value, composer, changed);
            default:
                return ExploreKt.searchScreenContent(this.text, this.value, composer, changed);
        }
    }
}
