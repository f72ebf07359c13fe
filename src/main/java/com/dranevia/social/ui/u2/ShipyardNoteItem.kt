/*
 * Supplies the introductory note as one lazy-list item, saying everything starts off and listing
 * what tapping a beta opens.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.engage.DevNote

internal object ShipyardNoteItem {
    val introNote: @Composable LazyItemScope.() -> Unit = {
        DevNote("Everything is off until you switch it on. Tap a beta for grants, gradual release, Mayday, changelog and history.")
    }
}
