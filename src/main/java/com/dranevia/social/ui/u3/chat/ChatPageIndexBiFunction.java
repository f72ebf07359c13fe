/*
 * Uses the same two-argument shape as ChatPageBiFunction but has no captured source. The selector
 * alone chooses among five page content helpers, each given the captured index, the cast first
 * argument and the unboxed second.
 */
package com.dranevia.social.ui.u3.chat;

public final class ChatPageIndexBiFunction implements P5.e_2 {
    public final int selector;
    public final int index;

    public ChatPageIndexBiFunction(int index, int selector) {
        this.selector = selector;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Q0.m_2 composer = (Q0.m_2) first;
        // A null second argument throws here, whatever the selector.
        int changed = ((Integer) second).intValue();
        switch (selector) {
            case 0:
                return U3ChatPagesKt.homePageContent(index, composer, changed);
            case 1:
                return U3ChatPagesKt.effectsPageContent(index, composer, changed);
            case 2:
                return U3ChatPagesKt.bubblesPageContent(index, composer, changed);
            case 3:
                return U3ChatPagesKt.wallpapersPageContent(index, composer, changed);
            // Selector 4 and every value outside 0 to 3 render the reactions page.
            default:
                return U3ChatPagesKt.reactionsPageContent(index, composer, changed);
        }
    }
}
