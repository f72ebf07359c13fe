/*
 * Captures one item and its index, then renders a row, screen or button for it on each
 * two-argument invoke(). The item's type depends on kind: a notification group, a composer screen,
 * a community, a user profile, a post, a main tab or a c1.q_2. Each target receives the item, the
 * index, the composer and the unboxed integer in that order.
 */
package com.dranevia.social.ui.home;

import P5.e_2;

import Q0.m_2;

import c1.q_2;

import com.dranevia.social.data.Community;
import com.dranevia.social.data.MainTab;
import com.dranevia.social.data.Post;
import com.dranevia.social.data.UserProfile;
import com.dranevia.social.ui.Screen;

public final class ItemClickHandler implements e_2 {
    public final int kind;
    public final Object item;
    public final int index;

    /**
     * The parameters come as index, kind, item, which differs from the field order.
     */
    public ItemClickHandler(int index, int kind, Object item) {
        this.kind = kind;
        this.item = item;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        int i = this.kind;
        m_2 composer = (m_2) obj;
        // Unboxing throws NullPointerException if the second argument is null. A null item passes
        // the cast unchanged and reaches the target.
        int intValue = (Integer) arg;
        switch (i) {
            case 0:
                return NotificationsKt.notifRow((Group) this.item, this.index, composer, intValue);
            case 1:
                return ComposerKt.recomposeComposerScreen((Screen.Composer) this.item, this.index, composer, intValue);
            case 2:
                return ExploreKt.poolRowContent((Community) this.item, this.index, composer, intValue);
            case 3:
                return ExploreKt.personCardContent((UserProfile) this.item, this.index, composer, intValue);
            case 4:
                return PostDetailKt.invokeStats((Post) this.item, this.index, composer, intValue);
            case 5:
                return TabsKt.tabsScreenAt((MainTab) this.item, this.index, composer, intValue);
            // Any kind from 6 upward ends here and needs item to be a c1.q_2.
            default:
                return TabsKt.createButtonAt((q_2) this.item, this.index, composer, intValue);
        }
    }
}
