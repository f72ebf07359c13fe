/*
 * Boolean callback that passes a Q0.b0_2 holder, an a6.v_2, a Context and the new flag to one of
 * five toggle handlers on the dev, floodgates and trail screens. Every handler takes the same
 * inputs in the same order, with the holder first, so the branches differ only in their target.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

public final class ToggleLambda implements P5.c_2 {
    public final a6.v_2 posts;
    public final Context result;
    public final Q0.b0_2 value;
    public final int notch;

    /**
     * Notch comes from the caller. Values 0 to 3 pick the dev owner toggle and the three
     * floodgates toggles, and any other value reaches the trail toggle.
     */
    public ToggleLambda(a6.v_2 posts, Context result, Q0.b0_2 value, int notch) {
        this.notch = notch;
        this.posts = posts;
        this.result = result;
        this.value = value;
    }

    /**
     * Always sets notch 4, which invoke handles in its default branch by calling the trail screen
     * toggle.
     */
    public ToggleLambda(a6.v_2 posts, Q0.b0_2 value, Context result) {
        this.notch = 4;
        this.posts = posts;
        this.value = value;
        this.result = result;
    }

    @Override // P5.c_2
    public final Object invoke(Object arg) {
        int i = this.notch;
        // Unboxed before the switch, so a null or non-Boolean argument fails for every branch.
        boolean value = ((Boolean) arg).booleanValue();
        switch (i) {
            case 0:
                a6.v_2 coroutineScope = this.posts;
                Context context = this.result;
                Q0.b0_2 state = this.value;
                // The posts field is always the second argument of every handler, after the holder
                // and before the Context.
                return U2DevKt$U2DevOwner$4.onToggle(state, coroutineScope, context, value);
            case 1:
                a6.v_2 coroutineScope2 = this.posts;
                Context context2 = this.result;
                Q0.b0_2 state2 = this.value;
                // Notches 1, 2 and 3 call three separate floodgates handlers that share one
                // signature, so reordering these cases changes which switch each notch controls.
                return U2DevLiveKt$FloodgatesScreen$2$4.onToggle(state2, coroutineScope2, context2, value);
            case 2:
                a6.v_2 coroutineScope3 = this.posts;
                Context context3 = this.result;
                Q0.b0_2 state3 = this.value;
                return U2DevLiveKt$FloodgatesScreen$2$5.onToggle(state3, coroutineScope3, context3, value);
            case 3:
                a6.v_2 coroutineScope4 = this.posts;
                Context context4 = this.result;
                Q0.b0_2 state4 = this.value;
                return U2DevLiveKt$FloodgatesScreen$2$6.onToggle(state4, coroutineScope4, context4, value);
            default:
                Q0.b0_2 mutableState = this.value;
                a6.v_2 coroutineScope5 = this.posts;
                Context context5 = this.result;
                return U2VideoListsKt$TrailScreen$3$1$1$1.onToggle(mutableState, coroutineScope5, context5, value);
        }
    }
}
