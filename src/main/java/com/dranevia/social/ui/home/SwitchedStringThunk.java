/*
 * Binds a MutableState and a String so that a later no-argument call hands both to one of four
 * static helpers chosen by kind. The string is fixed at construction, so each instance always
 * passes the same value.
 */
package com.dranevia.social.ui.home;

import runtime.MutableState;

import functions.Function0;

public final class SwitchedStringThunk implements Function0 {
    // selects which lambda body invoke() runs
    public final int kind;
    public final MutableState state;
    public final String value;

    public SwitchedStringThunk(int i, MutableState state, String str) {
        this.kind = i;
        this.state = state;
        this.value = str;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposerKt$ComposerScreen$3.applyText(this.state, this.value);
            case 1:
                return ComposerKt$ComposerScreen$6.applyChoice(this.state, this.value);
            case 2:
                return ExploreKt$SearchScreen$3.pickQuery(this.state, this.value);
            // Kind 3 and any unlisted kind go to selectCollection.
            default:
                return LibraryKt$LibraryScreen$2.selectCollection(this.state, this.value);
        }
    }
}
