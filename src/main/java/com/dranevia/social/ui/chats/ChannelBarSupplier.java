/*
 * Defers one of two confirm actions over a stored P5.a_2 and Q0.b0_2: leaveConfirmAction for kind
 * 0 and confirmChannelAction for any other kind, both taking the block first.
 */
package com.dranevia.social.ui.chats;

public final class ChannelBarSupplier implements P5.a_2 {
    public final int kind;
    public final P5.a_2 block;
    public final Q0.b0_2 state;

    /**
     * Kind is the last constructor argument.
     */
    public ChannelBarSupplier(P5.a_2 function0, Q0.b0_2 state, int i) {
        this.kind = i;
        this.block = function0;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatScreenKt$ChannelBar$3.leaveConfirmAction(this.block, this.state);
            default:
                return ChannelsKt.confirmChannelAction(this.block, this.state);
        }
    }
}
