/*
 * Binds an int index and a MutableState to a no-argument action that passes both to one of four
 * static helpers chosen by kind. The index is a primitive copied at construction, so later changes
 * to the caller's variable do not reach the call.
 */
package com.dranevia.social.ui.home;

import runtime.MutableState;

import functions.Function0;

public final class SwitchedIntThunk implements Function0 {
    // selects which lambda body invoke() runs
    public final int kind;
    public final int index;
    public final MutableState state;

    public SwitchedIntThunk(int index, MutableState state, int i) {
        this.kind = i;
        this.index = index;
        this.state = state;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposerKt$ComposerScreen$3.focusPost(this.index, this.state);
            case 1:
                return ComposerKt$ComposerScreen$3.setPollHours(this.index, this.state);
            case 2:
                return ExploreKt$SearchScreen$3$1$5.selectTab(this.index, this.state);
            // Kind 3 and any other value fall to this branch.
            default:
                return NotificationsKt$NotificationsScreen$2$1$1.selectTab(this.index, this.state);
        }
    }
}
