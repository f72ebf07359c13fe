/*
 * Lists every entry of backdropScreens as a tappable row inside a "Per screen" group, and each row
 * sums up what that screen would show. The summary comes from the screen's own slot in
 * settings.screens and falls back to the whole-app universal photo. Tapping a row pushes the
 * "custom/backdrop" page with that screen's key as its argument.
 */
package com.dranevia.social.ui.u2.custom

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.settings.Group
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.SRow

/** The "Per screen" group item of the backdrops page. */
@Composable
fun LazyItemScope.BackdropsPerScreenItem(settings: CustomSettings) {
    Group("Per screen") { BackdropsPerScreenContent(settings) }
}

/**
 * One row per screen that can show a backdrop; tapping a row opens that screen's editor.
 */
@Composable
private fun ColumnScope.BackdropsPerScreenContent(settings: CustomSettings) {
    Note("Shorts and other full-screen video never show a Backdrop.")
    for ((key, label) in backdropScreens) {
        val slot = settings.screens[key]
        // Order matters here: "off" outranks an own photo, and an own photo counts only when it is
        // usable. A missing slot falls through to the whole-app branch.
        val sub = when {
            slot?.off == true -> "Off"
            slot?.photo?.usable == true -> "Own photo" + if (slot?.look != null) " \u00b7 own look" else ""
            else -> {
                val universal = settings.universal
                if (universal != null) "Whole-app photo" +
                    (if (slot?.look != null) " \u00b7 own look" else "")
                else "Nothing yet"
            }
        }
        val k = key
        // The click lambda is remembered with the screen key as its key, so it survives
        // recomposition and is rebuilt only when the key changes.
        SRow(null, label, sub, remember(k) { { openBackdrop(k) } }) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
        }
    }
}

/** Open one screen's backdrop editor. */
internal fun openBackdrop(key: String) = Nav.push(Screen.PageArg("custom/backdrop", key))
