/*
 * Builds the canvas editor for one screen key. Ready-made canvases always show. When no canvas is
 * set, the page offers a way to build one; otherwise it offers style, colour and remove controls.
 * Every change goes through U3CanvasEditPagePut with the same key, and passing null clears that
 * key's canvas. The editing state is passed on only to the colours group.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.settings.Group

/** Canvas editor page; canvases are per-screen and optional. */
@Composable
internal fun ColumnScope.U3CanvasEditPageContent(canvas: TideCanvas?, key: String, look: U3Look, editing: MutableState<Int?>) {
    // Ready-made canvases are listed whether or not a canvas is set, so picking one can replace an
    // existing custom canvas.
    Group("Ready-made") { U3CanvasEditPageReadyMade(key) }
    if (canvas == null) {
        // Unset: "Build my own" starts a custom canvas from the theme's primary colour.
        Column(Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // The new canvas starts with two colours: the look's primary colour first, then a
            // fixed second colour.
            QuickAction(Icons.Rounded.Add, "Build my own") { U3CanvasEditPagePut(key, TideCanvas(colors = listOf(MaterialTheme_primary(look), 0xFF0B3B4A.toInt()))) }
        }
        // Returning early keeps the style, colour and remove controls from running against a null
        // canvas.
        return
    }
    // ── Style ──
    Group("Style") { U3CanvasEditPageStyle(canvas, key) }
    // ── Colours ──
    Group("Colours") { U3CanvasEditPageColours(key, canvas, editing) }
    Column(Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // Putting null for this key clears the canvas. The page shows the unset branch again once
        // it is next given a null canvas.
        TextButton(onClick = { U3CanvasEditPagePut(key, null) }, content = {
            U3CanvasEditPageRemoveContent(key)
        })
    }
}
