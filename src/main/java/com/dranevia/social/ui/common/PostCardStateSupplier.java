/*
 * Wraps one b0_2 state so a no-argument caller can run one of three post-card functions on it.
 * invoke() passes the state to the function picked by kind, and every kind other than 0 and 1
 * reaches repostMenuItem.
 */
package com.dranevia.social.ui.common;

import P5.a_2;

import Q0.b0_2;

public final class PostCardStateSupplier implements a_2 {
    // selects the call made by invoke()
    public final int kind;
    public final b0_2 state;

    public PostCardStateSupplier(int kind, b0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PostCardKt.postMenuState(this.state);
            case 1:
                return PostCardKt.repostButton(this.state);
            default:
                return PostCardKt.repostMenuItem(this.state);
        }
    }
}
