/*
 * Holds one shared, nullable chat id in a volatile static field, so a value set on one thread is
 * seen by later reads on others.
 */
package com.dranevia.social.ui.u3.chat;

/**
 * Holds the chat that is currently open, or null when none is.
 */
public final class U3ChatState {

    public static final U3ChatState INSTANCE = new U3ChatState();
    public static volatile String openChat;
    public static final int $stable = 8;

    private U3ChatState() {
    }

    public final String getOpenChat() {
        return openChat;
    }

    public final void setOpenChat(String value) {
        openChat = value;
    }
}
