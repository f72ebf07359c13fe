/*
 * Renders the top block of the watch screen for one video: a heading, a one-line stats summary,
 * the post header and actions, then a row of three pill buttons. It keeps no state of its own. It
 * reads and writes two MutableState holders that the caller owns. anchored sets the first button's
 * label and whether it is enabled, and it is also passed to anchorVideo, which runs in the
 * supplied coroutine scope when that button is tapped. sheet takes a plain string key from the
 * other two buttons.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.PlaylistAdd
import androidx.compose.material.icons.rounded.Anchor
import androidx.compose.material.icons.rounded.Inventory2
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.PostActions
import com.dranevia.social.ui.common.PostHeader
import com.dranevia.social.ui.engage.VideoInfo

internal class WatchScreenAnchorItem(
    private val info: VideoInfo,
    private val scope: CoroutineScope,
    private val context: Context,
    private val anchored: MutableState<Boolean>,
    private val sheet: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val rawTitle = info.post.title
            // A blank title, such as an empty string or only spaces, falls back to the post text,
            // so the heading still has content when only the text is filled in.
            val postTitle = if (rawTitle.isBlank()) info.post.text else rawTitle
            Text(
                text = postTitle,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = buildString {
                    append(Fmt.count(info.post.counts.views, "view"))
                    append(" · ")
                    append(Fmt.ago(info.post.createdAt))
                    if (info.long) append(" · Deep Dive")
                    if (info.cues.isNotEmpty()) append(" · CC")
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
            Spacer(Modifier.height(10.dp))
            PostHeader(info.post)
            Spacer(Modifier.height(6.dp))
            PostActions(info.post)
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The label and the enabled flag both read anchored.value, so once it turns true
                // the button shows Anchored and is passed enabled = false.
                val anchoredLabel = if (anchored.value) "Anchored" else "Anchor"
                PillButton(
                    text = anchoredLabel,
                    onClick = {
                        scope.launch {
                            // This runs in the caller's scope, so the click handler returns at
                            // once while the routine goes on after the tap.
                            anchorVideo(info, anchored, context)
                        }
                    },
                    icon = Icons.Rounded.Anchor,
                    enabled = !anchored.value,
                    height = 40.dp
                )
                PillButton(
                    text = "Current",
                    onClick = { selectCurrent(sheet) },
                    icon = Icons.AutoMirrored.Rounded.PlaylistAdd,
                    enabled = true,
                    height = 40.dp
                )
                PillButton(
                    text = "Chest",
                    onClick = { selectChest(sheet) },
                    icon = Icons.Rounded.Inventory2,
                    enabled = true,
                    height = 40.dp
                )
            }
        }
    }

    /**
     * Only these two helpers write sheet, and each overwrites the previous key, so the last tap
     * wins.
     */
    companion object {
        private fun selectCurrent(sheet: MutableState<String?>) {
            sheet.value = "current"
        }

        private fun selectChest(sheet: MutableState<String?>) {
            sheet.value = "chest"
        }
    }
}
