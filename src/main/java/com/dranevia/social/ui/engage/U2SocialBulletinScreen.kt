/*
 * One bulletin with its comments (social/bulletin): the card on top, the comments below
 * (BulletinScreenBody) and the comment bar (BulletinScreenContent). A change of the reload
 * counter loads the bulletin and its comments again.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Session
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.CircularProgressIndicator
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.RichText
import com.dranevia.social.ui.u2.DeleteCommentAction
import com.dranevia.social.ui.u2.OpenCommentAuthorAction
import com.dranevia.social.ui.u4fixes.report.ReportSheet
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.dranevia.social.ui.u4fixes.report.ReportTarget

@Composable
fun BulletinScreen(id: String) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val bulletin = remember { mutableStateOf<Bulletin?>(null) }
    val err = remember { mutableStateOf<String?>(null) }
    val comments = remember { mutableStateOf<List<BComment>>(emptyList()) }
    val reload = remember { mutableIntStateOf(0) }
    val text = remember { mutableStateOf("") }
    val sending = remember { mutableStateOf(false) }
    LaunchedEffect(id, reload.intValue) {
        runCatching { SocialApi.getBulletin(id) }.onSuccess { bulletin.value = it }.onFailure { err.value = it.message ?: "Couldn't load" }
        runCatching { SocialApi.bulletinComments(id) }.onSuccess { comments.value = it }.onFailure {
            if (it !is CancellationException) ctx.toast(it.message ?: "Couldn't load comments")
        }
    }
    Scaffold(
        topBar = { BackBar("Bulletin") },
        bottomBar = { BulletinScreenContent(bulletin, scope, id, ctx, text, sending, reload)() },
    ) { pad -> BulletinScreenBody(scope, ctx, bulletin, err, comments, reload)(pad) }
}

/*
 * Renders one bulletin as a list item via BulletinCard. Selecting it stores the bulletin in the
 * shared selected state, and the other callback pops the navigation stack.
 */
internal class BulletinItemContent(private val bulletin: Bulletin, private val selected: MutableState<Bulletin?>) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        BulletinCard(bulletin, { selected.value = it }, { Nav.pop() }, null)

        return Unit
    }

}

/*
 * Draws the comment composer for one bulletin. The text field writes into the shared text state,
 * capped at 2000 characters. The send button launches a coroutine that posts the trimmed text for
 * this bulletin id. On success it clears the field and bumps the reload counter so observers
 * refetch. On failure it shows the error as a toast. The shared sending flag disables the button
 * while a request is running, so each send is one request at a time.
 */
// Comment input bar, shown only to a signed-in user once the bulletin has loaded.
internal class BulletinScreenContent(private val bulletin: MutableState<Bulletin?>, private val scope: CoroutineScope, private val id: String, private val ctx: Context, private val text: MutableState<String>, private val sending: MutableState<Boolean>, private val reload: MutableIntState) {
    @Composable
    operator fun invoke() {
        if (Session.uid != null && bulletin.value != null) {
            Row(
                Modifier.fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .navigationBarsPadding()
                    .imePadding()
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While sending is true the button stays disabled, so a second tap cannot start an
                // overlapping request. Blank or whitespace-only text is also refused.
                val canSend = text.value.isNotBlank() && !sending.value

                // Typed or pasted input is truncated, so pasting 2500 characters keeps only the
                // first 2000.
                OutlinedTextField(text.value, { text.value = it.take(2000) }, placeholder = {
                    Text("Leave a comment")
                },
                        modifier = Modifier.weight(1f), maxLines = 4, shape = RoundedCornerShape(24))
                IconButton({
                    // This is set before the coroutine starts, so the next recomposition already
                    // shows the button disabled.
                    sending.value = true
                    scope.launch {
                        try {
                            // If this throws, the text is left untouched, so the user can retry
                            // without retyping.
                            SocialApi.addBulletinComment(id, text.value.trim())
                            text.value = ""
                            // The counter's value carries no meaning. Only the change matters,
                            // because it prompts whatever reads reload to load again.
                            reload.intValue++
                        } catch (e: Throwable) {
                            ctx.toast(e.message ?: "Couldn't send")
                        }
                        // This runs after both success and a caught failure, so the button always
                        // becomes usable again.
                        sending.value = false
                    }
                }, enabled = canSend) { Icon(Icons.AutoMirrored.Filled.Send, null) }
            }
        }

        return Unit
    }

}

/*
 * Renders the detail view of one bulletin and its comments from state holders that the caller
 * supplies. While the bulletin is null it shows either an error message or a spinner. Once a
 * bulletin is set, a lazy list shows the header and then one row per comment. Each row checks the
 * shared Session to decide whether to offer removal and reporting, and removal hands the scope,
 * context and reload counter to DeleteCommentAction.
 */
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
                item { BulletinItemContent(bulletin, bulletinState)(this) }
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
                        Avatar(src = comment.author.avatar, name = comment.author.name, size = 28.dp, onClick = OpenCommentAuthorAction(comment))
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
                            IconButton(onClick = DeleteCommentAction(scope, comment, reload, ctx), modifier = Modifier.size(32.dp)) {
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

/** A flag button that opens the report sheet for [target]. */
@Composable
private fun ReportIconButton(target: ReportTarget) {
    var open by remember { mutableStateOf(false) }
    IconButton({ open = true }, Modifier.size(32.dp)) { Icon(Icons.Outlined.Flag, "Report") }
    if (open) ReportSheet(target, { open = false })
}
