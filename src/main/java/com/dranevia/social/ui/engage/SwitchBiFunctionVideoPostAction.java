/*
 * Captures a t0.z_2, a Post, a P5.a_2 and an int. A two-argument invoke passes them, with its
 * arguments, to renderVideoMenuItemsAlt for variant 0 or to renderVideoMenuItems for anything
 * else.
 */
package com.dranevia.social.ui.engage;

import com.dranevia.social.data.Post;

public final class SwitchBiFunctionVideoPostAction implements P5.e_2 {
    public final int variant;
    public final t0.z_2 scope;
    public final Post post;
    public final P5.a_2 callback;
    public final int changed;

    /**
     * The fourth argument is the int passed on as changed, and the fifth chooses the call. Both
     * are ints, so swapping them still compiles.
     */
    public SwitchBiFunctionVideoPostAction(t0.z_2 scope, Post post, P5.a_2 function0, int i, int i2) {
        this.variant = i2;
        this.scope = scope;
        this.post = post;
        this.callback = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Both branches cast the first argument to Q0.m_2 and unbox the second, so a null
                // second argument throws NullPointerException.
                Q0.m_2 composer = (Q0.m_2) obj;
                int intValue = (Integer) obj2;
                P5.a_2 function0 = this.callback;
                int i = this.changed;
                return U2VideoKt.renderVideoMenuItemsAlt(this.scope, this.post, function0, i, composer, intValue);
            default:
                Q0.m_2 composer3 = (Q0.m_2) obj;
                int intValue2 = (Integer) obj2;
                P5.a_2 function02 = this.callback;
                int i2 = this.changed;
                return U2VideoKt.renderVideoMenuItems(this.scope, this.post, function02, i2, composer3, intValue2);
        }
    }
}
