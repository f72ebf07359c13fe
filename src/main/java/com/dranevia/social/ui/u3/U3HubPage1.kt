/*
 * Renders the hub page body as a composable lambda with a ColumnScope receiver, driven by state
 * the caller hoists: the query text, a one-step undo snapshot and two flags. A blank query shows
 * quick actions, saved looks and a two-column grid of cards. Any other text replaces all of that
 * with a filtered list of entries. Actions that change settings first copy SettingsStore.value
 * into the undo state, so the Undo chip can put it back. The saving and importing flags are only
 * ever set to true here.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.rounded.Undo
import androidx.compose.material.icons.rounded.Casino
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.ContentPaste
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.material.icons.rounded.Save
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.data.SettingsData
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.SRow

/** Content of the U3 hub page: search, quick actions, saved looks and the feature cards. */
internal class U3HubPage1(
 private val qDelegate: MutableState<String>,
 private val settings: RippleSettings,
 private val ctx: Context,
 private val undoDelegate: MutableState<RippleSettings?>,
 private val savingDelegate: MutableState<Boolean>,
 private val importingDelegate: MutableState<Boolean>,
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        // Delegating to the hoisted MutableState makes every keystroke and the Clear button write
        // straight to the caller's state, which recomposes this page.
        var q by qDelegate
        TextField(
            value = q,
            onValueChange = { q = it },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            placeholder = { Text("try \u201cfont\u201d, \u201cdark\u201d, \u201cbubble\u201d\u2026") },
            leadingIcon = { Icon(Icons.Rounded.Search, contentDescription = null) },
            trailingIcon = {
                if (q.isNotEmpty()) IconButton(onClick = { q = "" }) { Icon(Icons.Rounded.Close, contentDescription = "Clear") }
            },
            singleLine = true,
            shape = CircleShape,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )
        // isBlank is also true for whitespace-only input, so a query made only of spaces still
        // shows the hub rather than an unfiltered search.
        if (q.isBlank()) {
            // Quick actions in a sideways-scrolling row.
            Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The snapshot is taken before surprise() runs, so Undo restores the look as it
                // was before the change.
                QuickAction(Icons.Rounded.Casino, "Surprise me", onClick = {
                    undoDelegate.value = SettingsStore.value
                    surprise()
                    toast(ctx, "New look \u2014 tap Undo to go back")
                })
                // The chip appears only while a snapshot exists. Undo is one step deep, since each
                // new change overwrites the snapshot and undoing clears it.
                if (undoDelegate.value != null)
                    QuickAction(Icons.AutoMirrored.Rounded.Undo, "Undo", onClick = {
                        val previous = undoDelegate.value
                        if (previous != null) SettingsStore.update { previous }
                        undoDelegate.value = null
                    })
                // This action and Apply code only set a shared flag to true; nothing in this class
                // sets either flag back.
                QuickAction(Icons.Rounded.Save, "Save look", onClick = { savingDelegate.value = true })
                QuickAction(Icons.Rounded.Share, "Share look", onClick = { SettingsData.shareText(ctx, "My Ripple look — paste it in Customize → Looks & codes (works in Ripple and Sonar):\n${LookCodes.current()}", "Share look") })
                QuickAction(Icons.Rounded.ContentPaste, "Apply code", onClick = { importingDelegate.value = true })
            }
            if (settings.u3.saved.isNotEmpty()) {
                // The header and its row appear only when at least one look is saved.
                Text("My looks", Modifier.padding(start = 20.dp, top = 8.dp), style = MaterialTheme.typography.titleSmall)
                Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (look in settings.u3.saved) {
                        // Settings are snapshotted before the saved code is applied. apply returns
                        // a nullable string, and a toast appears only when it is non-null.
                        QuickAction(Icons.Rounded.Palette, look.name, onClick = {
                            undoDelegate.value = SettingsStore.value
                            LookCodes.apply(look.code)?.let { toast(ctx, it) }
                        })
                    }
                }
            }
            val cards = U3App.cards() + sharedCards()
            Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // chunked(2) pairs the tiles, so five cards give rows of 2, 2 and 1, and
                // weight(1f) splits each row's width equally.
                for (row in cards.chunked(2)) Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (c in row) HubTile(c, Modifier.weight(1f))
                    // Keeps a lone tile at half width.
                    if (row.size == 1) Spacer(Modifier.weight(1f))
                }
            }
            Note("Everything here follows your account to your other phones (photos stay where they were picked).")
        } else {
            // Every whitespace-separated word must appear somewhere in the entry. For example, "
            // Dark   Font " becomes ["dark", "font"], so an entry matches only if its lowercased
            // title, place and keywords contain both.
            val needle = q.trim().lowercase().split(Regex("\\s+"))
            // Shared entries come first, and distinctBy on where/title keeps the first of any
            // duplicates. A U3App entry with the same place and title as a shared one is therefore
            // dropped.
            val hits = (sharedIndex() + U3App.entries()).filter { e -> val hay = "${e.title} ${e.where} ${e.keywords}".lowercase(); needle.all { hay.contains(it) } }.distinctBy { "${it.where}/${it.title}" }
            if (hits.isEmpty()) Note("Nothing matches \u201c$q\u201d. Try \u201cfont\u201d, \u201cdark\u201d, \u201cgradient\u201d or \u201cbubble\u201d.")
            // Each hit's go callback becomes the row's click handler, and its where text is shown
            // as the subtitle.
            for (e in hits) SRow(null, title = e.title, sub = e.where, onClick = e.go, trailing = { Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, contentDescription = null) })
        }
    }
}
