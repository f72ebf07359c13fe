/*
 * Shows three hub cards on the custom home, and each card opens its own page through Nav when
 * tapped. Only the Backdrops subtitle changes: it is built from the on flag and the number of
 * screens with a photo.
 */
package com.dranevia.social.ui.u2.custom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.home.pushScreenRoute

/**
 * The hub cards of the custom home: Backdrops, Style and Appearance, one full-width card each.
 */
@Composable
fun LazyItemScope.CustomHomeItems(settings: CustomSettings, photoCount: Int) {
    run {
        val icon = B6.l_2.w()
        // The off flag outranks the count. With backdrops on, a count of 0 gives the invitation,
        // and a count of 3 gives "On for 3 of N screens", where N is backdropScreens.size.
        val sub = when {
            !settings.on -> "Off"
            photoCount == 0 -> "Put your own photo behind Ripple's screens"
            else -> "On for $photoCount of ${backdropScreens.size} screens"
        }
        // An unkeyed remember keeps a single click lambda for the whole lifetime of this card.
        val onClick = remember { { openBackdrops() } }
        HubCard(icon, "Backdrops", sub, onClick)
    }
    run {
        val icon = C5.I_2.l()
        val onClick = remember { { openStyle() } }
        HubCard(icon, "Style", "Colours, fonts, density, tab bar, chat wallpaper, app icon", onClick)
    }
    run {
        val icon = B6.d_2.n()
        val onClick = remember { { openAppearance() } }
        HubCard(icon, "Appearance", "Theme mode, palette style, contrast, corners, tab order", onClick)
    }
}

internal fun openBackdrops() = Nav.pushScreenRoute("custom/backdrops")

// Opens the Appearance settings page.
internal fun openAppearance() = Nav.push(Screen.SettingsPage("appearance"))

internal fun openStyle() = Nav.pushScreenRoute("custom/style")
