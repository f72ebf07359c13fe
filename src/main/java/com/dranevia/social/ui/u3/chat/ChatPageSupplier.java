/*
 * A no-argument callback bound to one source value. Selector 0 calls onSentSelected, 1 calls
 * resetReactionPicker, and any other value calls clearSentSelection, each receiving that source.
 */
package com.dranevia.social.ui.u3.chat;

import P5.a_2;

import Q0.b0_2;

public final class ChatPageSupplier implements a_2 {
    public final int selector;
    public final b0_2 source;

    public ChatPageSupplier(int selector, b0_2 source) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return U3ChatPagesKt.onSentSelected(source);
            case 1:
                return U3ChatPagesKt.resetReactionPicker(source);
            default:
                return U3ChatPagesKt.clearSentSelection(source);
        }
    }
}
