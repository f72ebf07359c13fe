/*
 * Wraps an n0.d_2 as a one-argument P5.c_2 and passes the state and the argument on. Kind 0 calls
 * messageRowLayout with the argument cast to V1.b_2; any other kind calls drawPhotoCountdownRing
 * with it cast to l1.e_2.
 */
package com.dranevia.social.ui.chats;

import P5.c_2;

public final class ChatStateFunction implements c_2 {
    public final int kind;
    public final n0.d_2 state;

    public ChatStateFunction(n0.d_2 state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChatScreenKt.messageRowLayout(this.state, (V1.b_2) obj);
            default:
                return SnapViewerKt.drawPhotoCountdownRing(this.state, (l1.e_2) obj);
        }
    }
}
