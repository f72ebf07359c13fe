/*
 * Renders the post at one index of the queue list as a card and sends each moderation action
 * through the caller's coroutine scope to ProfileData. Removal is not performed here: Remove only
 * stores the post in the shared removing state, and the composable that owns that state carries
 * out the removal. Restore calls the data layer and then flips the shared refresh flag, which the
 * caller can observe to reload the list. Pin state is read from the community's pinned collection
 * each time the card composes.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Community
import com.dranevia.social.data.Post
import com.dranevia.social.data.ProfileData
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.home.HomeNav
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One row of the moderation queue: a card with the post's title, meta line and
 * removal reason (if any), followed by the Restore/Remove, Pin/Unpin and
 * Ban author actions.
 */
@Composable
internal fun QueueTabItem(
    items: List<Post>,
    scope: CoroutineScope,
    ctx: Context,
    c: Community,
    refresh: MutableState<Boolean>,
    removing: MutableState<Post?>,
    index: Int,
) {
    // index must lie within items' bounds, because items[index] throws for anything outside 0
    // until items.size.
    val post = items[index]
    // Rounded, clickable card for the queued post
    val queueSurface = MaterialTheme.colorScheme.surfaceContainerLowest
    // A tap on the card's body opens the post by its id, while the pill buttons below run their
    // own actions.
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20))
            .background(queueSurface)
            .clickable { HomeNav.openPost(post.id) }
            .padding(14.dp),
    ) {
        // Blank strings fall through in order, so a title of "  " with text "hi" shows "hi", and
        // when both are blank the card shows "(media post)".
        val shownTitle = post.title.ifBlank { post.text }.ifBlank { "(media post)" }
        Text(
            shownTitle,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleSmall,
        )
        Text(
            "@${post.author.username} · ${Fmt.ago(post.createdAt)} · ${post.counts.score} points · ${post.counts.comments} comments",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // With no reason the label reads "Removed", and with the reason "spam" it reads "Removed:
        // spam".
        if (post.removed) Text(
            "Removed${post.removedReason?.let { ": $it" } ?: ""}",
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.labelMedium,
        )
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (post.removed) {
                PillButton("Restore", {
                    scope.launch {
                        runCatching { ProfileData.restorePost(post.id) }
                            .onFailure { toast(ctx, it.message ?: "Restore failed"); return@launch }
                        // The flag is inverted rather than set to true, so every restore produces
                        // a new value that observers can see, even if nobody reset the previous
                        // change.
                        refresh.value = !refresh.value
                        toast(ctx, "Restored")
                    }
                }, primary = true, height = 36.dp)
            } else {
                // This only records which post was picked, and the actual removal is left to
                // whatever reads removing.
                PillButton("Remove", { removing.value = post }, primary = true, height = 36.dp)
            }
            // isPinned is captured when the card composes, and the click sends its negation, so a
            // pinned post calls setPinned with false and the toast reads "Unpinned".
            val isPinned = post.id in c.pinned
            PillButton(if (isPinned) "Unpin" else "Pin", {
                scope.launch {
                    runCatching { ProfileData.setPinned(c.id, post.id, !isPinned) }
                        .onFailure { toast(ctx, it.message ?: "Pin change failed"); return@launch }
                    val label = if (isPinned) "Unpinned" else "Pinned"
                    toast(ctx, label)
                }
            }, height = 36.dp, outline = true)
            PillButton("Ban author", {
                scope.launch {
                    // The ban applies to this community's id and the post author's id, not to the
                    // post itself.
                    runCatching { ProfileData.ban(c.id, post.author.id) }
                        .onFailure { toast(ctx, it.message ?: "Ban failed"); return@launch }
                    toast(ctx, "Banned")
                }
            }, height = 36.dp, outline = true)
        }
    }
}
