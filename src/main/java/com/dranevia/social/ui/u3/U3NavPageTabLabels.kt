/*
 * Renders the tab bar style choice and a labels toggle into the caller's column. The toggle reads
 * settings.appearance.navLabels and writes changes by passing set a function over the whole
 * settings object, which copies only its appearance part.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.ui.settings.Toggle
import com.dranevia.social.ui.settings.set

/**
 * Bottom-nav page: the tab bar style choice and the "Tab labels" toggle,
 * which controls whether text labels render beneath each tab icon.
 */
internal class U3NavPageTabLabels(
    private val settings: RippleSettings,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        U3App.TabBarStyleChoice()

        Toggle(
            null,
            label = "Tab labels",
            on = settings.appearance.navLabels,
            onChange = { onTabLabelsChanged(it) },
        )
    }

    /**
     * Only navLabels changes, and every other appearance and settings field is carried over by the
     * two copies.
     */
    private fun onTabLabelsChanged(value: Boolean) {
        set {
            it.copy(appearance = it.appearance.withTabLabels(value))
        }
    }

    companion object {
        private fun AppearanceSettings.withTabLabels(it: Boolean) = copy(navLabels = it)
    }
}
