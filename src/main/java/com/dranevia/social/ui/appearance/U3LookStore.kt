/*
 * Reads and writes the u3 look kept inside the app's settings through SettingsStore.
 */
package com.dranevia.social.ui.appearance

import com.dranevia.social.data.SettingsStore

object U3LookStore {

    /**
     * f gets the current look and returns its replacement; every other settings field is copied
     * through unchanged.
     */
    fun update(f: (U3Look) -> U3Look) {
        SettingsStore.update { it.copy(u3 = f(it.u3)) }
    }

    val look: U3Look
        get() = SettingsStore.value.u3
}
