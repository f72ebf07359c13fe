package com.dranevia.social.ui.u2.custom

import androidx.compose.runtime.Composable
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.data.Density
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.ui.settings.Choice
import com.dranevia.social.ui.settings.Toggle
import com.dranevia.social.ui.settings.set

/** Density options, the tab bar style and the tab bar labels toggle. */
@Composable
internal fun DensityGroup(settings: AppearanceSettings, rippleSettings: RippleSettings) {
    // List density
    Choice("appearance.density", "List density",
        listOf(Density.Compact, Density.Comfortable, Density.Spacious), settings.density, { it.label },
        "How much room posts and chat rows get", { d -> set { s -> s.copy(appearance = s.appearance.copy(density = d)) } })

    // Tab bar style
    Choice(null, "Tab bar",
        TabBarStyle.entries, rippleSettings.custom.tabBar, { it.label }) { t -> custom { c -> c.copy(tabBar = t) } }

    // Tab bar labels
    Toggle("appearance.navLabels", "Tab bar labels", settings.navLabels) { v ->
        set { s -> s.copy(appearance = s.appearance.copy(navLabels = v)) }
    }
}
