/*
 * Holds a string, a P5.a_2 action and an index. When invoked with a Q0.m_2 and a Number, it passes
 * all five values to one of six rendering functions across the chat, snap viewer, shorts and
 * power-menu code. Every branch uses the same argument order: text, action, index, then the two
 * invoke arguments.
 */
package com.dranevia.social.ui.chats;

import com.dranevia.social.ui.shorts.ShortsScreensKt;
import com.dranevia.social.ui.u3social.U3PowersKt;

public final class ChatContentLambda implements P5.e_2 {
    /**
     * Selects the call: 0 channelBar, 1 recomposeVideoDialog, 2 renderTagChip, 3
     * postPowerMenuItemsWrapper, 4 profilePowerMenuWrapper, and any other value
     * commentPowerMenuItemsWrapper.
     */
    public final int kind;
    public final String text;
    public final P5.a_2 action;
    public final int index;

    /**
     * Kind is the last argument, after the index.
     */
    public ChatContentLambda(String str, P5.a_2 function0, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.action = function0;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Both casts run before the switch, so a second argument that is not a Number fails
        // whatever the kind.
        Q0.m_2 composer = (Q0.m_2) obj;
        int intValue = ((Number) obj2).intValue();
        switch (i) {
            case 0:
                P5.a_2 function0 = this.action;
                int i2 = this.index;
                return ChatScreenKt.channelBar(this.text, function0, i2, composer, intValue);
            case 1:
                P5.a_2 function02 = this.action;
                int i3 = this.index;
                return SnapViewerKt.recomposeVideoDialog(this.text, function02, i3, composer, intValue);
            case 2:
                P5.a_2 function03 = this.action;
                int i4 = this.index;
                return ShortsScreensKt.renderTagChip(this.text, function03, i4, composer, intValue);
            case 3:
                P5.a_2 function04 = this.action;
                int i5 = this.index;
                return U3PowersKt.postPowerMenuItemsWrapper(this.text, function04, i5, composer, intValue);
            case 4:
                P5.a_2 function05 = this.action;
                int i6 = this.index;
                return U3PowersKt.profilePowerMenuWrapper(this.text, function05, i6, composer, intValue);
            default:
                P5.a_2 function06 = this.action;
                int i7 = this.index;
                return U3PowersKt.commentPowerMenuItemsWrapper(this.text, function06, i7, composer, intValue);
        }
    }
}
