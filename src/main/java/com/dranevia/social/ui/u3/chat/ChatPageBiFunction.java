/*
 * A two-argument callback that casts its first argument to Q0.m_2 and unboxes the second as an
 * int. It forwards both, with the captured index, to a U3ChatPagesKt content helper. The selector
 * also decides how source is read: as a String for cases 0 and 1, otherwise as a P5.e_2.
 */
package com.dranevia.social.ui.u3.chat;

public final class ChatPageBiFunction implements P5.e_2 {
    public final int selector;
    public final Object source;
    public final int index;

    /**
     * The parameters run index, selector, source. A mismatched source fails only when invoked, not
     * here.
     */
    public ChatPageBiFunction(int index, int selector, Object source) {
        this.selector = selector;
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Q0.m_2 composer = (Q0.m_2) first;
        // A null second argument throws on unboxing before any branch runs.
        int changed = ((Integer) second).intValue();
        switch (selector) {
            case 0:
                String chatId = (String) source;
                return U3ChatPagesKt.u3ChatEntryContent(chatId, index, composer, changed);
            case 1:
                String focusBubbles = (String) source;
                return U3ChatPagesKt.chatLookPageContent(focusBubbles, index, composer, changed);
            default:
                P5.e_2 page = (P5.e_2) source;
                return U3ChatPagesKt.scaffoldContent(page, index, composer, changed);
        }
    }
}
