/*
 * Captures a raw ArrayList, and on invoke passes that same list to openMediaViewer for kind 0,
 * albumGrid2 for kind 1 or albumGrid for any other kind.
 */
package com.dranevia.social.ui.chats;

import java.util.ArrayList;

/**
 * No-argument callback that forwards its captured list to the function selected by {@code kind}.
 */
public final class ChatListThunk implements P5.a_2 {
    /**
     * Stored by reference, so later changes to the list show in each invoke.
     */
    public final ArrayList items;
    public final int kind;

    public ChatListThunk(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: 
                return ChatInfoKt$ChatInfoScreen$2.openMediaViewer(this.items);
            case 1: 
                return ChatScreenKt.albumGrid2(this.items);
            default: 
                return  ChatScreenKt.albumGrid(this.items);
        }
    }
}
