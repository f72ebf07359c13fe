/*
 * The comments of a post: a sort row (Top, New, Controversial), the threaded list and a composer.
 * Comments come from HomeData.comments (polled) and are laid out as rows with their depth; a
 * collapsed comment hides its replies and counts them. Tapping "Continue this thread" focuses one
 * root and its replies until "Back to all comments". Each comment can be voted on, replied to, and
 * through its menu copied, edited, deleted (by its author), pinned (by the post's author, top
 * level only), reported with a reason or removed with a reason (by a moderator). The rows, labels,
 * dialogs and sends are the comment pieces of ui/home. CommentsSection sits inside a post's list;
 * CommentsSheet shows the same in a sheet.
 */
package com.dranevia.social.ui.common

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Send
import androidx.compose.material.icons.rounded.ArrowDownward
import androidx.compose.material.icons.rounded.ArrowUpward
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.PushPin
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Comment
import com.dranevia.social.data.CommentSort
import com.dranevia.social.data.HomeData
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.data.Session
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.engage.Api2
import com.dranevia.social.ui.engage.FlairText
import com.dranevia.social.ui.engage.SocialApi
import com.dranevia.social.ui.engage.openShorts
import com.dranevia.social.ui.engage.videoReplies
import com.dranevia.social.ui.home.BackToAllComments
import com.dranevia.social.ui.home.CommentItemDeleteButton
import com.dranevia.social.ui.home.CommentItemDialogButton
import com.dranevia.social.ui.home.CommentItemTextField
import com.dranevia.social.ui.home.ContinueThreadButton
import com.dranevia.social.ui.home.CopyTextItem
import com.dranevia.social.ui.home.DeleteCommentNote
import com.dranevia.social.ui.home.DeleteCommentTitle
import com.dranevia.social.ui.home.DeleteItem
import com.dranevia.social.ui.home.EditCommentTitle
import com.dranevia.social.ui.home.LoadingItem
import com.dranevia.social.ui.home.NoCommentsItem
import com.dranevia.social.ui.home.RemoveItem
import com.dranevia.social.ui.home.ReplyButton
import com.dranevia.social.ui.home.ReportItem
import com.dranevia.social.ui.home.Row2
import com.dranevia.social.ui.home.SaveButton
import com.dranevia.social.ui.home.ThreadedCommentsBody
import com.dranevia.social.ui.home.editCommentCoroutine
import com.dranevia.social.ui.home.removeCommentCoroutine
import com.dranevia.social.ui.home.sendCommentCoroutine
import com.dranevia.social.ui.u2.RemixChatIcon
import com.dranevia.social.ui.u2.RemixReplyVideoText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * threaded stops going deeper once a comment at depth 5 has replies: depths 0 to 5 are shown, and
 * the depth-5 row gets cont = true so it offers "Continue this thread" instead of indenting its
 * replies further.
 */
private const val MAX_DEPTH = 5

/** The comments under a post, for a post's own list; [focusComment] is accented. */
@Composable
fun CommentsSection(post: Post, focusComment: String? = null) {
    // The flow is remembered per post id, so recomposition does not subscribe again, while a
    // different post id builds a new one; the initial null means still loading and is kept apart
    // from an empty list further down.
    val comments by remember(post.id) { HomeData.comments(post.id) }.collectAsState(initial = null)
    // Sort, focused root, collapse map and reply target are remembered without a key, so they
    // survive recomposition and are not reset by a change of post.id alone.
    val sort = remember { mutableStateOf(CommentSort.Top) }
    val root = remember { mutableStateOf<String?>(null) }
    // Comment id to true while that comment's replies are hidden; an id with no entry counts as
    // expanded, because threaded only tests for == true.
    val collapsed = remember { mutableStateMapOf<String, Boolean>() }
    // Set by a row's Reply through ThreadedCommentsBody, read by the composer, and cleared through
    // onClearReply.
    val replyTo = remember { mutableStateOf<Comment?>(null) }
    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Picking a chip only changes sort.value; threaded then reorders every level on the
            // next composition.
            for (s in CommentSort.entries) Chip(s.label, s == sort.value, { sort.value = s })
        }
        // A non-null root means one thread is focused; clearing it brings back every top-level
        // comment.
        if (root.value != null) {
            TextButton({ root.value = null }, Modifier.padding(horizontal = 8.dp)) { BackToAllComments() }
        }
        // A locked post gets a notice instead of the composer, and CommentItem also hides Reply
        // for it.
        if (post.locked) {
            Text(
                "Comments are locked.", Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall,
            )
        } else {
            // The composer gets the current reply target, and its callback sets that target back
            // to null.
            CommentComposer(post, replyTo.value) { replyTo.value = null }
        }
        // comments is a delegated property and cannot be smart-cast, so it is copied to a local
        // before the null and empty checks.
        val list = comments
        when {
            list == null -> LoadingItem()
            list.isEmpty() -> NoCommentsItem()
            else -> {
                // The body is built once with the shared state holders, so each row can collapse,
                // reply or focus, and is then called for each row that threaded returns.
                val body = ThreadedCommentsBody(post, focusComment.orEmpty(), collapsed, replyTo, root)
                for (row in threaded(list, sort.value, root.value, collapsed)) body(row)
            }
        }
    }
}

/** The same comments in a bottom sheet, for full-screen players. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommentsSheet(post: Post, onDismiss: () -> Unit) {
    // Dismissing the sheet calls onDismiss; the caller decides whether to stop showing it.
    ModalBottomSheet(onDismiss) {
        // CommentsSection is a plain Column that composes every row at once, so the sheet caps its
        // height at 640dp and scrolls it.
        Column(Modifier.heightIn(max = 640.dp).verticalScroll(rememberScrollState())) {
            CommentsSection(post)
        }
    }
}

/** Rows in thread order: pinned first, each level sorted, replies under their parent. */
private fun threaded(all: List<Comment>, sort: CommentSort, root: String?, collapsed: Map<String, Boolean>): List<Row2> {
    // Replies grouped by parent id; top-level comments sit under the null key, which seeds the
    // walk when no root is focused.
    val kids = all.groupBy { it.parentId }
    // Sorts one level by the chosen order, then by pinned; Kotlin's sorts are stable, so pinned
    // comments move to the front and keep the chosen order within each group.
    fun ordered(list: List<Comment>) = when (sort) {
        CommentSort.Top -> list.sortedByDescending { it.score }
        CommentSort.New -> list.sortedByDescending { it.createdAt }
        // 2·min(up, down) + up + down − |score|, so balanced votes rank high: up 10, down 8, score
        // 2 gives 16 + 18 − 2 = 32, while up 20, down 0, score 20 gives 0.
        CommentSort.Controversial -> list.sortedByDescending { minOf(it.up, it.down) * 2 + it.up + it.down - it.score.let { s -> if (s < 0) -s else s } }
    }.sortedByDescending { it.pinned }
    // Counts the whole subtree, not just direct replies: two replies, one of them with three
    // replies of its own, give (1 + 3) + (1 + 0) = 5.
    fun count(c: Comment): Int = kids[c.id].orEmpty().sumOf { 1 + count(it) }
    val out = mutableListOf<Row2>()
    fun walk(c: Comment, depth: Int) {
        // A collapsed comment emits its own row with the hidden count, and its replies are not
        // walked; a cut-off comment at MAX_DEPTH carries count 0 and the continue flag instead.
        val hidden = collapsed[c.id] == true
        val deeper = depth >= MAX_DEPTH && kids[c.id].orEmpty().isNotEmpty()
        out += Row2(c, depth, if (hidden) count(c) else 0, deeper)
        if (!hidden && !deeper) ordered(kids[c.id].orEmpty()).forEach { walk(it, depth + 1) }
    }
    // A focused root starts at depth 0 whatever its real depth, so its replies get the full five
    // levels again; an id that is not in the list yields no rows.
    val tops = if (root != null) all.filter { it.id == root } else ordered(kids[null].orEmpty())
    tops.forEach { walk(it, 0) }
    return out
}

/**
 * One comment row with header, body, vote and action bar, and menu; whichever dialog the menu
 * opens is composed after the row from the shared dialog state.
 */
@Composable
internal fun CommentItem(
    post: Post,
    row: Row2,
    accent: Boolean,
    onToggleCollapse: () -> Unit,
    onReply: () -> Unit,
    onFocusRoot: () -> Unit,
) {
    val c = row.c
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Holds the open dialog's key ("edit", "delete", "report" or "remove") or null when none is
    // open.
    val dialog = remember { mutableStateOf<Any?>(null) }
    // A cached local vote overrides the server's myVote, and the score is shifted by the
    // difference: score 10 with myVote 1, after tapping up again to clear, shows 10 + 0 − 1 = 9.
    val votes = VoteCache.INSTANCE.votes
    val vote = votes[c.id] ?: c.myVote
    val score = c.score + vote - c.myVote
    Row(
        Modifier.fillMaxWidth()
            .background(if (accent) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.35f) else MaterialTheme.colorScheme.background)
            .padding(start = (16 + row.depth * 14).dp, end = 8.dp, top = 6.dp, bottom = 2.dp),
    ) {
        Avatar(c.author.avatar, c.author.name.ifBlank { c.author.username }, size = 28.dp)
        Spacer(Modifier.width(8.dp))
        Column(Modifier.weight(1f)) {
            // The whole header line is the collapse toggle, the same one "+N more" calls.
            Row(Modifier.clickable(onClick = onToggleCollapse), verticalAlignment = Alignment.CenterVertically) {
                FlairText(
                    c.author.name.ifBlank { c.author.username }, c.author.badges, fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelLarge,
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    Fmt.ago(c.createdAt) + if (c.editedAt > 0) " · edited" else "",
                    color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall,
                )
                if (c.pinned) Icon(Icons.Rounded.PushPin, "Pinned", Modifier.padding(start = 4.dp).size(14.dp), tint = MaterialTheme.colorScheme.primary)
            }
            when {
                // deleted is checked first, so a comment that is both deleted and removed reads
                // "[deleted]".
                c.deleted -> Text("[deleted]", color = MaterialTheme.colorScheme.onSurfaceVariant)
                c.removed -> Text("[removed by moderators]", color = MaterialTheme.colorScheme.onSurfaceVariant)
                else -> RichText(c.text, style = MaterialTheme.typography.bodyMedium)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Tapping the arrow that is already active sends 0 to clear the vote; the current
                // vote is passed as old so a failure can restore it.
                IconButton({ voteComment(scope, ctx, post, c, if (vote == 1) 0 else 1, vote) }, Modifier.size(32.dp)) {
                    Icon(Icons.Rounded.ArrowUpward, "Upvote", Modifier.size(18.dp),
                        tint = if (vote == 1) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Text(Fmt.count(score), style = MaterialTheme.typography.labelMedium)
                IconButton({ voteComment(scope, ctx, post, c, if (vote == -1) 0 else -1, vote) }, Modifier.size(32.dp)) {
                    Icon(Icons.Rounded.ArrowDownward, "Downvote", Modifier.size(18.dp),
                        tint = if (vote == -1) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // Reply is hidden on locked posts and deleted comments, matching the composer
                // being absent for locked posts.
                if (!post.locked && !c.deleted) TextButton(onReply) { ReplyButton() }
                // Only collapsed rows carry hiddenKids, so this button shows only while collapsed
                // and expands the row again.
                if (row.hiddenKids > 0) TextButton(onToggleCollapse) { Text("+${row.hiddenKids} more") }
                if (row.cont) TextButton(onFocusRoot) { ContinueThreadButton() }
                // The videos made in reply to this comment open in the Shorts player.
                val videos = c.videoReplies.size
                // The reply videos are fetched only on tap; on success their post ids open in
                // Shorts, on failure the error message or a fallback is shown.
                if (videos > 0) TextButton({
                    scope.launch {
                        runCatching { SocialApi.commentVideos(c.id) }.onSuccess { openShorts(it.map { p -> p.id }) }
                            .onFailure { toast(ctx, it.message ?: "Couldn't load the videos") }
                    }
                }) { Text("▶ $videos video ${if (videos == 1) "reply" else "replies"}") }
                Spacer(Modifier.weight(1f))
                // The menu only sets dialog, and CommentDialogs below reads the same state to show
                // the dialog.
                CommentMenu(post, c, ctx, scope, dialog)
            }
        }
    }
    CommentDialogs(post, c, ctx, scope, dialog)
}

/**
 * The vote is cached before the request so the arrow and score change at once; if Ops.vote throws,
 * the cache goes back to old and a toast reports it.
 */
private fun voteComment(scope: CoroutineScope, ctx: Context, post: Post, c: Comment, v: Int, old: Int) {
    val votes = VoteCache.INSTANCE.votes
    votes[c.id] = v
    scope.launch {
        runCatching { Ops.vote(post.id, c.authorId, v, old, commentId = c.id) }
            .onFailure { votes[c.id] = old; toast(ctx, it.message ?: "Couldn't vote") }
    }
}

@Composable
private fun CommentMenu(post: Post, c: Comment, ctx: Context, scope: CoroutineScope, dialog: MutableState<Any?>) {
    var open by remember { mutableStateOf(false) }
    // Which menu items appear depends on comparing Session.uid with the comment's and the post's
    // author ids.
    val me = Session.uid
    Box {
        IconButton({ open = true }, Modifier.size(32.dp)) {
            Icon(Icons.Rounded.MoreVert, "More", Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        DropdownMenu(open, { open = false }) {
            if (!c.deleted) DropdownMenuItem({ CopyTextItem() }, { open = false; copy(ctx, c.text) })
            // A reply with a video: the studio puts the comment on it as a sticker.
            if (!post.locked && !c.deleted) DropdownMenuItem({ RemixReplyVideoText() }, {
                open = false
                // The reply studio gets the comment id, author username and text, encoded into the
                // route's argument.
                Nav.push(Screen.U2("social/reply", Api2.encode(mapOf("commentId" to c.id, "user" to c.author.username, "text" to c.text))))
            }, leadingIcon = { RemixChatIcon() })
            // Only the author of a comment that is not deleted may edit or delete it.
            if (c.authorId == me && !c.deleted) {
                DropdownMenuItem({ Text("Edit") }, { open = false; dialog.value = "edit" })
                DropdownMenuItem({ DeleteItem() }, { open = false; dialog.value = "delete" })
            }
            // The post's author may pin top-level comments only.
            if (post.authorId == me && c.parentId == null) {
                DropdownMenuItem({ Text(if (c.pinned) "Unpin" else "Pin") }, {
                    open = false
                    // Both the confirmation label and the value sent come from the current pinned
                    // flag, so "Pin" sends true and reports "Pinned".
                    runPostAction(scope, ctx, if (c.pinned) "Unpinned" else "Pinned") { Ops.pinComment(post.id, c, !c.pinned) }
                })
            }
            // Reports are offered only on other people's comments that are not deleted.
            if (c.authorId != me && !c.deleted) {
                DropdownMenuItem({ ReportItem() }, { open = false; dialog.value = "report" })
            }
            // Moderators remove a comment with a reason; a removed one offers no second removal.
            if (Session.isMod && !c.removed) {
                DropdownMenuItem({ RemoveItem() }, { open = false; dialog.value = "remove" })
            }
        }
    }
}

@Composable
private fun CommentDialogs(post: Post, c: Comment, ctx: Context, scope: CoroutineScope, dialog: MutableState<Any?>) {
    // Setting dialog to null closes whichever dialog is open, since the when below then matches no
    // branch.
    val close = { dialog.value = null }
    when (dialog.value) {
        "edit" -> {
            // Remembered inside the "edit" branch, so the draft is dropped on close and starts
            // again from c.text when the dialog is reopened.
            val text = remember { mutableStateOf(c.text) }
            AlertDialog(
                onDismissRequest = close,
                confirmButton = {
                    TextButton({
                        // The dialog closes before the save starts; the edit runs in the row's
                        // scope with the draft state passed along.
                        close()
                        scope.launch { editCommentCoroutine(post, c, text, ctx) }
                    }, enabled = text.value.isNotBlank()) { SaveButton() }
                },
                dismissButton = { CommentItemDialogButton(dialog) },
                title = { EditCommentTitle() },
                text = { CommentItemTextField(text) },
            )
        }
        "delete" -> AlertDialog(
            onDismissRequest = close,
            confirmButton = { CommentItemDeleteButton(scope, post, c, dialog) },
            dismissButton = { CommentItemDialogButton(dialog) },
            title = { DeleteCommentTitle() },
            text = { DeleteCommentNote() },
        )
        // A report (with details) or a moderator's removal, each for a picked reason.
        "report", "remove" -> {
            // One ReasonSheet serves both actions; the flag picks between sending a report and
            // running the removal.
            val report = dialog.value == "report"
            ReasonSheet("comment", report, close) { reason, note ->
                if (report) runPostAction(scope, ctx, "Thanks, we'll take a look") {
                    // The report names the comment by its path under the post and records the
                    // comment's author as the owner.
                    Ops.report("comment", c.id, reason, note, targetPath = "posts/${post.id}/comments/${c.id}", targetOwner = c.authorId)
                } else scope.launch { removeCommentCoroutine(post, c, reason, ctx) }
            }
        }
    }
}

/** The comment field, with the comment being replied to above it; Send stays off while it is blank. */
@Composable
private fun CommentComposer(post: Post, replyTo: Comment?, onClearReply: () -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // The draft is a TextFieldValue so cursor and selection survive recomposition; input longer
    // than 2000 characters is cut to its first 2000.
    val text = remember { mutableStateOf(TextFieldValue("")) }
    // Set before the send is launched so a second tap is blocked at once; sendCommentCoroutine is
    // given this state along with the draft.
    val sending = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)) {
        if (replyTo != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "Replying to @${replyTo.author.username}", Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium,
                )
                IconButton(onClearReply, Modifier.size(32.dp)) { Icon(Icons.Rounded.Close, "Cancel reply", Modifier.size(18.dp)) }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextField(
                text.value, { text.value = it.copy(text = it.text.take(2000)) }, Modifier.weight(1f),
                placeholder = { Text("Add a comment…") },
                shape = RoundedCornerShape(20.dp), maxLines = 5,
            )
            IconButton({
                sending.value = true
                // The trimmed text and the reply target are captured at tap time, so later edits
                // to the field do not change what is sent.
                val body = text.value.text.trim()
                scope.launch { sendCommentCoroutine(post, body, replyTo, onClearReply, text, ctx, sending) }
            }, enabled = !sending.value && text.value.text.isNotBlank()) {
                Icon(Icons.AutoMirrored.Rounded.Send, "Send", tint = MaterialTheme.colorScheme.primary)
            }
        }
    }
}
