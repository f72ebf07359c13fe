/*
 * Renders two choice rows into the caller's column. Each row lists every entry of its enum in
 * declaration order and marks the one held in look. A selection goes to upd as a function
 * returning a look copy with just that field replaced. Option labels come straight from each
 * entry's label.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import com.dranevia.social.ui.settings.Choice

/**
 * Bottom-nav page: the "Selection marker" ([NavIndicator]) and
 * "Tab icons" ([NavIcons]) choice rows.
 */
internal class U3NavPageChoices(
    private val look: U3Look,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Choice(
            null,
            title = "Selection marker",
            options = NavIndicator.entries,
            selected = look.navIndicator,
            onSelect = { onIndicatorSelected(it) },
            optionLabel = { indicatorLabel(it) },
        )

        Choice(
            null,
            title = "Tab icons",
            options = NavIcons.entries,
            selected = look.navIcons,
            onSelect = { onIconsSelected(it) },
            optionLabel = { iconsLabel(it) },
        )
    }

    /**
     * Indicator and icon choices are independent, so changing one copies the look and leaves the
     * other as it was.
     */
    private fun onIconsSelected(value: NavIcons) {
        upd {
            it.withNavIcons(value)
        }
    }

    private fun onIndicatorSelected(value: NavIndicator) {
        upd {
            it.withNavIndicator(value)
        }
    }

    companion object {
        private fun indicatorLabel(indicator: NavIndicator) = indicator.label

        private fun iconsLabel(icons: NavIcons) = icons.label

        private fun U3Look.withNavIcons(it: NavIcons) = copy(navIcons = it)

        private fun U3Look.withNavIndicator(it: NavIndicator) = copy(navIndicator = it)
    }
}
