/*
 * Forms a one-argument callback that combines a captured list, an index and a MutableState with
 * the incoming value and forwards them to a ComposerKt$ComposerScreen$3 helper. Kind 0 expects a
 * TextValue argument; every other kind expects a String.
 */
package com.dranevia.social.ui.home;

import runtime.MutableState;

import text.TextValue;

import functions.Function1;

import snapshots.Action;

import java.util.List;

public final class SwitchedListFunction implements Function1 {
    // selects which lambda body invoke() runs
    public final int kind;
    public final List items;
    public final int index;
    public final MutableState state;

    /**
     * The index is stored as given, with no bounds check against items here.
     */
    public SwitchedListFunction(List list, int i, MutableState state, int kind) {
        this.kind = kind;
        this.items = list;
        this.index = i;
        this.state = state;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ComposerKt$ComposerScreen$3.updatePost((Action) this.items,
                        this.index, this.state, (TextValue) obj);
            default:
                return ComposerKt$ComposerScreen$3.setPollOption(this.items, this.index,
                        this.state, (String) obj);
        }
    }
}
