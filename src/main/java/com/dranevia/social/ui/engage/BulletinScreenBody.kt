/*
 * Renders the detail view of one bulletin and its comments from state holders that the caller
 * supplies. While the bulletin is null it shows either an error message or a spinner. Once a
 * bulletin is set, a lazy list shows the header and then one row per comment. Each row checks the
 * shared Session to decide whether to offer removal and reporting, and removal hands the scope,
 * context and reload counter to deleteCommentAction.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Session
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.RichText
import com.dranevia.social.ui.u4fixes.report.ReportIconButton
import com.dranevia.social.ui.u4fixes.report.ReportTarget
import kotlinx.coroutines.CoroutineScope

/**
 * The state holders are read during composition, so when the owner writes to bulletinState,
 * errState or commentsState, this body is drawn again.
 */
internal class BulletinScreenBody(
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val bulletinState: MutableState<Bulletin?>,
    private val errState: MutableState<String?>,
    private val commentsState: MutableState<List<BComment>>,
    private val reload: MutableIntState,
) {
    @Composable
    operator fun invoke(pad: PaddingValues) {
        val bulletin = bulletinState.value
        // errState is checked only while bulletinState is null, so once a bulletin is present any
        // error string is ignored and the list is shown instead.
        if (bulletin == null) {
            Box(Modifier.fillMaxSize().padding(pad), contentAlignment = Alignment.Center) {
                val err = errState.value
                if (err != null) {
                    EmptyState(title = "Not available", subtitle = err)
                } else {
                    CircularProgressIndicator()
                }
            }
        } else {
            LazyColumn(
                Modifier.fillMaxSize().padding(pad),
                contentPadding = PaddingValues(bottom = 24.dp),
            ) {
                item { bulletinHeader(bulletin, bulletinState) }
                // With an empty list this placeholder is the only row after the header, because
                // items with a size of zero adds nothing.
                if (commentsState.value.isEmpty()) {
                    item { Text("No comments yet.") }
                }
                val list = commentsState.value
                // Keys come from commentKey, so comment ids must be unique within the list, since
                // LazyColumn throws on duplicate keys; stable keys also keep each row's state with
                // the right comment when the list changes.
                items(list.size, key = { i -> commentKey(list[i]) }) { idx ->
                    val comment = list[idx]
                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    ) {
                        Avatar(src = comment.author.avatar, name = comment.author.name, size = 28.dp, onClick = { openCommentAuthor(comment) })
                        Spacer(Modifier.width(10.dp))
                        Column(Modifier.weight(1f)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // A blank display name, such as one made only of spaces, falls
                                // back to the username.
                                val shown = if (comment.author.name.isBlank()) comment.author.username else comment.author.name
                                Text(shown, style = MaterialTheme.typography.labelLarge)
                                Spacer(Modifier.width(6.dp))
                                val agoStr = Fmt.ago(comment.createdAt)
                                Text(agoStr, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                            }
                            // Deleted comments stay in the list as placeholders, so the avatar,
                            // author and time still show but the text is replaced.
                            if (comment.deleted) {
                                Text("[deleted]", style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                            } else {
                                RichText(comment.text, style = MaterialTheme.typography.bodyMedium)
                            }
                        }
                        // Moderation: the comment author, the bulletin owner, or a mod
                        // can remove the comment.
                        if (!comment.deleted && (comment.authorId == Session.uid || bulletin.authorId == Session.uid || Session.isMod())) {
                            IconButton(onClick = { deleteCommentAction(scope, comment, reload, ctx) }, modifier = Modifier.size(32.dp)) {
                                Icon(Icons.Outlined.Delete, "Remove comment")
                            }
                        }
                        // Users cannot report their own comments, and deleted comments offer no
                        // report; the report carries the author's handle and at most the first 200
                        // characters of the text.
                        if (!comment.deleted && comment.authorId != Session.uid) {
                            ReportIconButton(ReportTarget("bulletin_comment", comment.id, comment.authorId,
                                "@${comment.author.username}",
                                comment.text.take(200)))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns the comment id as the list key, so two comments that share an id would collide in the
 * LazyColumn.
 */
private fun commentKey(c: BComment): Any { return c.id }
