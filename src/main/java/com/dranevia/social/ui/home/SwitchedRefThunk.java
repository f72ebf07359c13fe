/*
 * Captures an Action and an index and, on invoke, passes both to ComposerKt$ComposerScreen$3,
 * calling removePick for kind 0 or removePost for any other kind.
 */
package com.dranevia.social.ui.home;

import functions.Function0;

import snapshots.Action;

public final class SwitchedRefThunk implements Function0 {
    // selects which lambda body invoke() runs
    public final int kind;
    public final Action ref;
    public final int index;

    /**
     * kind is the last argument, after ref and index.
     */
    public SwitchedRefThunk(Action ref, int index, int kind) {
        this.kind = kind;
        this.ref = ref;
        this.index = index;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposerKt$ComposerScreen$3.removePick(this.ref, this.index);
            default:
                return ComposerKt$ComposerScreen$3.removePost(this.ref, this.index);
        }
    }
}
