/*
 * Reads the chat prefs from the settings store's current value. It writes them by copying the
 * whole settings document with a transformed u3chat.
 */
package com.dranevia.social.ui.u3.chat

import com.dranevia.social.data.RippleSettings
import com.dranevia.social.data.SettingsStore

/**
 * Reads and writes the chat customization prefs ([U3ChatPrefs]) kept inside
 * the [RippleSettings] document of the settings store.
 */
object U3Chat {
    val prefs: U3ChatPrefs get() = SettingsStore.value.u3chat

    fun update(f: (U3ChatPrefs) -> U3ChatPrefs) {
        SettingsStore.update { it.copy(u3chat = f(it.u3chat)) }
    }
}
