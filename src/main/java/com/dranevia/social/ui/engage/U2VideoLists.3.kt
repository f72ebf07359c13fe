/*
 * Renders a row for one current and a detail screen for one current, both fed by a CurrentInfo
 * value. Tapping a row pushes the detail screen with the current's id. The screen loads its data
 * through VideoApi inside a LaunchedEffect keyed on the id and a revision counter. Retry and edits
 * bump that counter, which makes the effect load the data again. The owner gets edit and reorder
 * actions, and the edit dialog can delete the current or change its name and visibility.
 */
package com.dranevia.social.ui.engage

import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Sort
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.material.icons.rounded.QueueMusic
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.dranevia.social.data.MediaUrls
import com.dranevia.social.data.Session
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.LoadingDots
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.StateNote
import com.dranevia.social.ui.common.glass

import kotlinx.coroutines.launch

/**
 * List row for one current: a 16:9 thumbnail with an item-count badge, then the name and a
 * visibility and count line.
 */
@Composable
fun CurrentRow(c: CurrentInfo) {
    // The clickable modifier comes before padding, so the padded area is part of the tap target
    // too.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { Nav.push(Screen.U2("video/current", c.id)) }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The width is fixed at 120dp and the 16:9 ratio gives a height of 67.5dp. Clip comes
        // before background so the fill gets the rounded corners.
        Box(
            modifier = Modifier.width(120.dp).aspectRatio(16f / 9f).clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.secondaryContainer),
            contentAlignment = Alignment.Center,
        ) {
            if (c.coverKey != null) {
                // Covers without an explicit bucket resolve against "pub".
                RemoteImage(url = MediaUrls.url(c.coverKey, c.coverB ?: "pub"), modifier = Modifier.fillMaxSize())
            } else {
                // Shown only when the current has no cover key.
                Icon(Icons.Rounded.QueueMusic, null, tint = MaterialTheme.colorScheme.onSecondaryContainer)
            }
            // The badge is declared after the image, so the Box draws it on top, anchored to the
            // bottom-end corner.
            Text(c.count.toString(), color = Color.White, style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.align(Alignment.BottomEnd).padding(4.dp).glass(RoundedCornerShape(6.dp)).padding(horizontal = 6.dp))
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(c.name, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The plural is chosen by comparing with 1L: count 1 gives "1 item", while 0 or 3 give
            // "0 items" and "3 items".
            Text(visLabel(c.visibility) + " · " + c.count + " item" + (if (c.count == 1L) "" else "s"),
                style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * Detail screen for the current with the given id. It shows a loading, error or content state, and
 * owner-only actions that open an edit dialog.
 */
@Composable
fun CurrentScreen(id: String) {
    val scope = rememberCoroutineScope(); val context = LocalContext.current
    // Only the pair's second element, the CurrentInfo, is read on this screen.
    var data by remember { mutableStateOf<Pair<*, CurrentInfo>?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var editRequested by remember { mutableStateOf(false) }
    var reorderMode by remember { mutableStateOf(false) }
    // Revision counter used as a LaunchedEffect key, so incrementing it loads the data again.
    var rev by remember { mutableIntStateOf(0) }
    // Data is not cleared before a reload, so the previous result stays on screen until the new
    // call succeeds.
    LaunchedEffect(id, rev) {
        runCatching { VideoApi.current(id) }.onSuccess { data = it }.onFailure { error = friendly(it) }
    }
    val d = data
    // Compares the current's owner uid with the session uid to decide whether the edit and reorder
    // actions appear.
    val isMine = d?.second?.uid == Session.uid
    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        topBar = {
            BackBar(d?.second?.name ?: "Current", actions = {
                if (isMine) {
                    // Only sets a flag; the dialog is shown at the end of the composable once data
                    // has loaded.
                    IconButton(onClick = { editRequested = true }) { Icon(Icons.Rounded.Edit, null) }
                    TextButton(onClick = { reorderMode = !reorderMode }) {
                        Icon(Icons.AutoMirrored.Rounded.Sort, null); Spacer(Modifier.width(4.dp)); Text(if (reorderMode) "Done" else "Reorder")
                    }
                }
            })
        },
    ) { inner ->
        Column(Modifier.fillMaxSize().padding(inner).padding(horizontal = 14.dp).verticalScroll(rememberScrollState())) {
            // Loading shows only while there is neither data nor an error.
            if (d == null && error == null) LoadingDots()
            // Retry bumps rev, which restarts the load effect.
            if (d == null && error != null) { StateNote(error ?: "", Icons.Rounded.ErrorOutline, "Retry") { rev++ } }
            if (d != null) {
                Text(d.second.name, style = MaterialTheme.typography.headlineSmall)
                Text(visLabel(d.second.visibility) + " · " + d.second.count + " saved · plays in order",
                    style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
    // The dialog needs loaded data because it is given d.second. Every callback clears
    // editRequested first, which closes the dialog.
    if (editRequested && d != null) {
        EditCurrentDialog(
            d.second,
            { editRequested = false },
            {
                editRequested = false
                // Deletion leaves the screen through Nav.pop only on success. On failure it shows
                // a toast and the user stays on the screen.
                scope.launch {
                    runCatching { VideoApi.deleteCurrent(id) }
                        .onSuccess { Nav.pop() }
                        .onFailure { Toast.makeText(context, friendly(it), Toast.LENGTH_SHORT).show() }
                }
            },
            { name, vis ->
                editRequested = false
                scope.launch {
                    runCatching { VideoApi.currentVisibility(id, name, vis) }
                        .onFailure { Toast.makeText(context, friendly(it), Toast.LENGTH_SHORT).show() }
                    // Runs after success or failure alike, so the screen always loads again from
                    // the server after an edit attempt.
                    rev++
                }
            },
        )
    }
}
