/*
 * Routes a pointer-input callback to one of two seek gesture handlers, chosen by kind, each given
 * the same dispatcher and SeekState.
 */
package com.dranevia.social.ui.engage;

public final class SeekGestureFunction implements functions.Function1 {
    public final int kind;
    public final functions.Function2 dispatcher;
    public final seek.SeekState state;

    public SeekGestureFunction(functions.Function2 function2, seek.SeekState seekState, int i) {
        this.kind = i;
        this.dispatcher = function2;
        this.state = seekState;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The cast runs before the switch, so every kind requires a PointerInput argument.
        pointer.PointerInput pointerInput = (pointer.PointerInput) obj;
        switch (kind) {
            case 0:
                return U2VideoPlayerKt$seekGestures$1.onPointerInput(dispatcher, state, pointerInput);
            default:
                return U2VideoPlayerKt$seekGestures$2.onPointerInput(dispatcher, state, pointerInput);
        }
    }
}
