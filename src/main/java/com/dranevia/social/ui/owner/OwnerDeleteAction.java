/*
 * Wraps a Function0 and a MutableState. On invoke it passes both to closeIfIdle for index 0, or to
 * dismissWhenIdle for any other index.
 */
package com.dranevia.social.ui.owner;

import runtime.MutableState;

import functions.Function0;

public final class OwnerDeleteAction implements Function0 {
    public final int index;
    public final Function0 action;
    public final MutableState second;

    /**
     * The index is the last argument, after the action and the state.
     */
    public OwnerDeleteAction(Function0 action, MutableState mutableState, int i) {
        this.index = i;
        this.action = action;
        this.second = mutableState;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return OwnerDeleteKt$OwnerDeleteScreen$3$1.closeIfIdle(action, second);
            default:
                return OwnerDeleteKt.dismissWhenIdle(action, second);
        }
    }
}
