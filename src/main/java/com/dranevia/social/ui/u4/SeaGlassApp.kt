/*
 * Gives composables one place to read the glass preferences and theme flags from composition
 * locals. It also changes the glass preferences by rewriting the stored look through U3LookStore.
 */
package com.dranevia.social.ui.u4

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.theme.LocalIsDark
import com.dranevia.social.ui.theme.LocalSettings
import com.dranevia.social.ui.appearance.U3LookStore

/** Reads and updates the sea-glass look. */
object SeaGlassApp {
    const val name = "Ripple"

    @Composable fun prefs(): SeaGlassPrefs =
        LocalSettings.current.u3.glass

    /** Applies [f] to the glass prefs of the stored look. */
    fun update(f: (SeaGlassPrefs) -> SeaGlassPrefs) {
        // Only the glass part of the stored look is replaced, built by applying f to the current
        // glass prefs.
        U3LookStore.update { it.copy(glass = f(it.glass)) }
    }

    // ── Theme reads ─────────
    @Composable fun reduceMotion() = LocalSettings.current.a11y.reduceMotion
    @Composable fun isDark() = LocalIsDark.current
    @Composable fun highContrast() = LocalSettings.current.u3.highContrast
}
