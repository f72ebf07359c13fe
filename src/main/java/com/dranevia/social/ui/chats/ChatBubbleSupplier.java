/*
 * A no-argument P5.a_2 with two uses. For kind 0 it opens the media viewer at index over a stored
 * ArrayList; for any other kind it reports index as a picked color through EditorKt.
 */
package com.dranevia.social.ui.chats;

import P5.c_2;

import java.util.ArrayList;

import com.dranevia.social.ui.create.EditorKt;

public final class ChatBubbleSupplier implements P5.a_2 {
    public final int kind;
    /**
     * Holds an ArrayList for kind 0 and a P5.c_2 otherwise, and invoke casts it to match.
     */
    public final Object source;
    public final int index;

    /**
     * Kind is the second argument and the source the third.
     */
    public ChatBubbleSupplier(int i, int i2, Object obj) {
        this.kind = i2;
        this.source = obj;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ArrayList list = (ArrayList) this.source;
                return ChatScreenKt.openMediaViewer(this.index, list);
            }
            default:
                return EditorKt.notifyColorPicked((c_2) this.source, this.index);
        }
    }
}
