/*
 * Binds one captured value into a one-argument callback. On invoke, the value and the argument go
 * to a chat, settings, story or device-settings helper chosen by selector.
 */
package com.dranevia.social.data;

import P5.c_2;

// Single-argument callback bound to a captured value, dispatched by selector.
public final class DataCallback implements c_2 {
    public final int selector;
    public final Object argument;

    public DataCallback(int selector, Object argument) {
        this.selector = selector;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.selector) {
            case 0:
                // Selectors 0 to 3 cast the captured value to String and the argument to
                // RippleSettings, and 4 expects a Stories.Ring argument. Every other selector
                // treats both as DeviceSettings, so a value of the wrong type throws
                // ClassCastException when invoked, not when constructed.
                return com.dranevia.social.data.ChatsData.withChatAdded((String) this.argument, (com.dranevia.social.data.RippleSettings) arg);
            case 1:
                return com.dranevia.social.data.ChatsData.withChatRemoved((String) this.argument, (com.dranevia.social.data.RippleSettings) arg);
            case 2:
                return com.dranevia.social.data.SettingsData.updateSettings((String) this.argument, (com.dranevia.social.data.RippleSettings) arg);
            case 3:
                return com.dranevia.social.data.SettingsStore.updateSettings((String) this.argument, (com.dranevia.social.data.RippleSettings) arg);
            case 4:
                return com.dranevia.social.data.Stories.matchesRing((String) this.argument, (com.dranevia.social.data.Stories.Ring) arg);
            default:
                return com.dranevia.social.data.SettingsData.replaceDeviceSettings((com.dranevia.social.data.DeviceSettings) this.argument, (com.dranevia.social.data.DeviceSettings) arg);
        }
    }
}
