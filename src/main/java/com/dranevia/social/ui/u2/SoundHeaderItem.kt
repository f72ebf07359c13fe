/*
 * Draws the top of the sound page inside a lazy list item: a gradient tile with a note icon, the
 * title, an optional author row, the use count, and below them either the use button or a note on
 * why reuse is off. Clicks leave through three companion helpers. One pushes the use-sound page
 * for id, one pushes the author's profile, and the rename helper only raises the shared renameOpen
 * flag, so the dialog is shown by whoever reads that state.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Session
import com.dranevia.social.ui.engage.SoundInfo
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.PillButton

/** Header item of the sound page: artwork, title, author, use count, rename button and the use action. */
internal class SoundHeaderItem(
    private val info: SoundInfo,
    private val id: String,
    private val renameOpen: MutableState<Boolean>,
) {
    /** Called from inside a lazy grid's or list's item block. */
    @Composable
    fun item() {
        Column(Modifier.padding(bottom = 10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Clip comes before background, so the primary-to-tertiary gradient is painted
                // inside the 20dp rounded shape; in the other order the corners would stay square.
                Box(
                    Modifier.size(84.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(
                            Brush.linearGradient(
                                listOf(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.tertiary)
                            )
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(Icons.Filled.MusicNote, null, Modifier.size(42.dp), tint = Color.White)
                }
                Spacer(Modifier.width(14.dp))
                // Weight 1 gives the text column whatever width is left after the 84dp tile, the
                // 14dp spacer and the optional edit button, so a long title wraps and ellipsizes
                // at two lines instead of pushing the button off the row.
                Column(Modifier.weight(1f)) {
                    Text(info.title, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis,
                        maxLines = 2, style = MaterialTheme.typography.titleLarge)
                    // The row appears only when author is non-null, but its click reads authorId,
                    // so with an author and a null authorId the row shows and tapping it does
                    // nothing.
                    info.author?.let { a ->
                        Row(
                            Modifier.clickable { openAuthorProfile(info) }.padding(vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Avatar(a.avatar, a.name, 20.dp)
                            Spacer(Modifier.width(6.dp))
                            Text("@" + a.username, color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.labelLarge)
                        }
                    }
                    // The raw use count goes to Fmt.count with the "short" argument.
                    Text(Fmt.count(info.uses, "short"), color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall)
                }
                // Edit shows only for the author of an available sound; the explicit null check
                // means a missing authorId never counts as the current user, whatever Session.uid
                // holds.
                if (info.authorId != null && info.authorId == Session.uid && info.available) {
                    IconButton(onClick = { openRenameDialog(renameOpen) }) { Icon(Icons.Filled.Edit, null) }
                }
            }
            Spacer(Modifier.height(12.dp))
            // canUse alone picks the button; otherwise available picks the note, so canUse false
            // with available true blames the creator, and with available false explains the
            // original is gone.
            if (info.canUse) {
                PillButton("Use this sound", { openUseSound(id) }, Modifier.fillMaxWidth(), Icons.Filled.Add)
            } else {
                val note = if (info.available)
                    "The creator turned off reusing this sound."
                else
                    "The original short is gone, but you can still watch the shorts that used it."
                Text(note, color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    private companion object {

        fun openUseSound(id: String) {
            Nav.push(Screen.PageArg("social/usesound", id))
        }

        /**
         * Only raises the flag; closing is left to the dialog's own buttons, which set their flag
         * back to false.
         */
        fun openRenameDialog(renameOpen: MutableState<Boolean>) {
            renameOpen.value = true
        }

        /**
         * Does nothing when authorId is null.
         */
        fun openAuthorProfile(info: SoundInfo) {
            info.authorId?.let { Nav.push(Screen.Profile(it)) }
        }
    }
}
