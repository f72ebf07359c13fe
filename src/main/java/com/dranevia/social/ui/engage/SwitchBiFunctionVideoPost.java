/*
 * Stores a Post, a c1.q_2 and two ints. A two-argument invoke calls renderVideoBadgeBody for
 * variant 0 or renderVideoBadgeWrapper for any other variant, passing those values plus its own
 * arguments.
 */
package com.dranevia.social.ui.engage;

import com.dranevia.social.data.Post;

public final class SwitchBiFunctionVideoPost implements P5.e_2 {
    public final int variant;
    public final Post post;
    public final c1.q_2 modifier;
    public final int changed;
    public final int defaults;

    /**
     * Of the three ints, the first is stored as changed, the second as defaults and the third as
     * the variant. Both calls receive changed before defaults, so swapping the first two ints
     * swaps their meaning.
     */
    public SwitchBiFunctionVideoPost(Post post, c1.q_2 modifier, int i, int i2, int i3) {
        this.variant = i3;
        this.post = post;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Q0.m_2 composer = (Q0.m_2) obj;
                int intValue = (Integer) obj2;
                int i = this.changed;
                int i2 = this.defaults;
                return U2VideoKt.renderVideoBadgeBody(this.post, this.modifier, i, i2, composer, intValue);
            default:
                Q0.m_2 composer3 = (Q0.m_2) obj;
                int intValue2 = (Integer) obj2;
                int i3 = this.changed;
                int i4 = this.defaults;
                return U2VideoKt.renderVideoBadgeWrapper(this.post, this.modifier, i3, i4, composer3, intValue2);
        }
    }
}
