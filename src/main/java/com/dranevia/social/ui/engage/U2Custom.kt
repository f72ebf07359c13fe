/*
 * Picks which customization page to show from a page key, and supplies the Settings card that
 * opens that section.
 */
package com.dranevia.social.ui.engage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.settings.CategoryCard
import com.dranevia.social.ui.custom.BackdropScreenPage
import com.dranevia.social.ui.custom.BackdropsPage
import com.dranevia.social.ui.custom.CustomHome
import com.dranevia.social.ui.custom.StylePage

@Composable
fun U2CustomRoute(page: String, arg: String) {
    // An empty key and "home" both show CustomHome, and any unmatched key shows a "Not found"
    // empty state; arg is passed on only for "backdrop".
    when (page) {
        "style" -> StylePage()
        "backdrops" -> BackdropsPage()
        "backdrop" -> BackdropScreenPage(arg)
        "", "home" -> CustomHome()
        else -> EmptyState("Not found", "")
    }
}

@Composable
fun U2CustomSettingsEntries() {
    Box(Modifier.padding(bottom = 8.dp)) {
        CategoryCard(Icons.Rounded.Palette, "Customize", "Looks, colours, fonts, shapes, motion, canvases, chat bubbles, icons") {
            // Tapping the card pushes the "u3/hub" route onto Nav.
            Nav.pushScreenRoute("u3/hub")
        }
    }
}

@Composable
fun U2CustomOwner() { }
