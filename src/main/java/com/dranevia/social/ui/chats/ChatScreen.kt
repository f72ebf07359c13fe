/*
 * One conversation. The chat and its messages are polled through Chats.chat and Chats.messages
 * (both under the "chat:<id>" key, so a send refreshes them at once). Messages are listed newest at
 * the bottom over the chat's wallpaper, in its Bubble Studio look; a long press opens the message sheet
 * (the quick-reaction shelf, reply, copy, edit, delete for everyone) and a double tap reacts, and the composer sends text, a reply, or a picked photo or video through
 * ChatsData.sendPicked, and holding the mic records a voice note (tap one to play it); the attach menu sends a GIF link or opens the plan sheet. Plan messages show
 * as LandfallCard, a video opens VideoDialog, a snap or view-once photo opens SnapViewerScreen, and a file's card opens it (ChatScreenFileCard). Swiping a
 * bubble right replies to it (MessageRowSwipe); the search button filters the messages by their text. Photos, videos
 * and voice notes still sending show as bubbles with their progress, and failed ones with discard and retry (UpJobRow).
 * An empty chat shows who it is with
 * (EmptyChatItem); past a full first page, "Load earlier messages" (LoadEarlierItem) fetches older pages. Opening
 * the chat and each new message mark it read.
 */
package com.dranevia.social.ui.chats

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.zIndex
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.automirrored.rounded.Send
import androidx.compose.material.icons.rounded.AddPhotoAlternate
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.InsertDriveFile
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Chats
import com.dranevia.social.data.Uploads
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.data.Message
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Session
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.UserProfile
import com.dranevia.social.data.VoicePlayer
import com.dranevia.social.data.VoiceRecorder
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.landfall.LandfallCard
import com.dranevia.social.ui.landfall.LandfallSheetHost
import com.dranevia.social.ui.u4fixes.snaps.RSnaps
import com.dranevia.social.ui.u4fixes.snaps.ViewOnceTile
import com.dranevia.social.ui.u3.chat.U3ChatOverlay
import com.dranevia.social.ui.u3.chat.U3ChatWallpaper
import com.dranevia.social.ui.u3.chat.U3Reactions
import com.dranevia.social.ui.u3.chat.u3Bubble
import com.dranevia.social.ui.u4fixes.catchup.CatchUpSend
import com.dranevia.social.ui.u4fixes.catchup.SendOptionsSheet
import com.dranevia.social.ui.u4fixes.catchup.WhisperBody
import com.dranevia.social.ui.u4fixes.catchup.WhisperR
import com.dranevia.social.ui.u4fixes.report.U5Chats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import com.dranevia.social.ui.games.WaveChallengeCard
import com.dranevia.social.ui.u3social.live.LanternButton
import com.dranevia.social.ui.u3social.live.LiveStrip

/**
 * ChatScreen keeps all of the screen's passing state in remembered MutableStates and hands those
 * states to the helpers below, which change them directly. The composer, the long-press sheet and
 * the dialogs share the same text, replyTo and editing states, so a change made by one shows in
 * the others on the next recomposition. The chat and message flows are remembered per id, so a
 * different id starts new collections. Null from either flow means it has not emitted yet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatScreen(id: String) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val me = Session.uid ?: ""
    // Both flows start as null. Null messages is what shows "Loading…" and keeps the empty-chat
    // item hidden.
    val chat by remember(id) { Chats.chat(id) }.collectAsState(initial = null)
    val messages by remember(id) { Chats.messages(id) }.collectAsState(initial = null)
    val settings by SettingsStore.settings.collectAsState()
    // Only the draft is saveable, and it is keyed on the chat id, so it survives recreation and
    // resets for another chat. Reply, edit, sheet and dialog states use plain remember and are
    // lost on recreation.
    val text = rememberSaveable(id) { mutableStateOf("") }
    val replyTo = remember { mutableStateOf<Message?>(null) }
    val editing = remember { mutableStateOf<Message?>(null) }
    val menuFor = remember { mutableStateOf<Message?>(null) }
    val reportFor = remember { mutableStateOf<Message?>(null) }
    val gifDialog = remember { mutableStateOf(false) }
    val gifUrl = remember { mutableStateOf("") }
    val sendOptions = remember { mutableStateOf(false) }
    val searching = remember { mutableStateOf(false) }
    val query = remember { mutableStateOf("") }
    val videoUrl = remember { mutableStateOf<String?>(null) }
    val c = chat
    // The other user is looked up only for a "dm" chat. For groups and channels other stays null,
    // and the top bar and the empty item then work from the Chat alone.
    val other = rememberUser(if (c != null && c.type == "dm") c.other(me) else null)
    // Posting is allowed while the chat is still loading, in any chat that is not a channel, and
    // in a channel only for its creator or a listed admin. For example, a channel created by
    // someone else with me in admins gives true.
    val canPost = c == null || !c.isChannel || c.createdBy == me || c.admins.contains(me)

    // Every newer message marks the chat read again.
    LaunchedEffect(id, messages?.firstOrNull()?.id) { Chats.markRead(id) }

    // The recorder is remembered once for the composition, not per chat id, so the same instance
    // serves every voice note recorded here.
    val recorder = remember { VoiceRecorder(ctx) }
    val recording = remember { mutableStateOf(false) }
    val cancelArmed = remember { mutableStateOf(false) }
    // The result callback is empty, so a grant or denial is not handled here. The launcher is only
    // passed on to recordVoiceNote.
    val micPerm = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    // This is the slide-left distance, in pixels, that arms cancelling. At density 3 it is 360 px.
    val cancelPx = with(LocalDensity.current) { 120.dp.toPx() }
    // busy disables the photo button. It is set before the pick is handed off, and the state
    // itself goes to ChatScreenComposerPick.
    val busy = remember { mutableStateOf(false) }
    // PickVisualMedia returns a null uri when the user backs out of the picker, and then nothing
    // happens. Nothing is sent either while the chat has not loaded.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null && c != null) {
            // The MIME type decides photo versus video. "video/mp4" gives true, "image/jpeg" gives
            // false, and an unknown (null) type counts as not video.
            val isVideo = ctx.contentResolver.getType(uri)?.startsWith("video") == true
            busy.value = true
            // replyTo.value is read when the coroutine is launched. The first lambda is how
            // ChatScreenComposerPick clears the reply.
            scope.launch { ChatScreenComposerPick({ replyTo.value = null }, ctx, c, uri, isVideo, replyTo.value, busy).run() }
        }
    }

    // Back closes the search first, as the bar's back button does.
    BackHandler(enabled = searching.value) { searching.value = false; query.value = "" }

    // Older pages fetched with "Load earlier messages" (U5Chats) follow the polled newest ones.
    val older by remember(id) { U5Chats.olderFlow(id) }.collectAsState(initial = emptyList())
    // more stays null until U5Chats reports on an older page. Once it is non-null, it replaces the
    // 300-message guess used for the "earlier" item.
    val more by remember(id) { U5Chats.moreFlow(id) }.collectAsState(initial = null)
    // Polled messages come before older pages. distinctBy keeps the first copy of an id, so a
    // message present in both keeps its polled copy. Then messages marked gone are dropped. For
    // example, [m5, m4, m3] + [m3, m2] gives [m5, m4, m3, m2]. Unique ids are also required,
    // because the LazyColumn keys items by id.
    val list = ((messages ?: emptyList()) + older).distinctBy { it.id }.filter { !it.gone }
    // While searching, the messages whose text holds the query.
    val q = query.value.trim()
    // A trimmed, blank query shows every message. Matching is a case-insensitive substring test on
    // text only, so a photo without a caption never matches.
    val shown = if (searching.value && q.isNotEmpty()) list.filter { it.text.contains(q, ignoreCase = true) } else list
    // This chat's photos, videos and voice notes still sending or failed (newest at the bottom).
    val progress = Uploads.progress.collectAsState()
    // asReversed returns a reversed view of the filtered list rather than a sorted copy. Only jobs
    // whose target message belongs to this chat id are kept.
    val ups = Uploads.jobs.collectAsState().value.filter { it.target.msg?.chatId == id }.asReversed()

    // The outer Box lets U3ChatOverlay, declared after the Column, draw over the whole
    // conversation.
    Box(Modifier.fillMaxSize()) {
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).statusBarsPadding().navigationBarsPadding().imePadding()) {
        ChatTopBar(c, other, me, searching, query, shown.size)
        HorizontalDivider()
        if (c != null && c.status == "request" && c.createdBy != me) {
            Row(
                Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceVariant).padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Message request", Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                TextButton(onClick = { scope.launch { acceptChat(id, ctx) } }) {
                    Text("Accept")
                }
            }
        }

        // The id map is rebuilt only when list changes. A reply whose target has not been loaded
        // gets null here, and MessageRow then falls back to the stored preview.
        val byId = remember(list) { list.associateBy { it.id } }
        // myLast is my first message in list, which is the one nearest the bottom. A member with
        // no read entry counts as 0. For example, myLast at 1000 with reads {b: 1200} gives Seen,
        // and reads {b: 900} does not.
        val myLast = list.firstOrNull { it.senderId == me }
        val seen = c != null && myLast != null &&
            c.members.any { it != me && (c.reads[it] ?: 0L) >= myLast.createdAt }
        Box(Modifier.weight(1f).fillMaxWidth()) {
            U3ChatWallpaper(id, settings.appearance.wallpaper, Modifier.matchParentSize())
            if (messages == null) {
                Text("Loading…", Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // The live strip sits at the top with zIndex 1, so it draws above the LazyColumn
            // declared after it.
            Column(Modifier.align(Alignment.TopCenter).zIndex(1f)) { LiveStrip(id) }
            // With reverseLayout, index 0 sits at the bottom and the list opens scrolled to it.
            // The item at i + 1 is therefore drawn just above item i.
            LazyColumn(
                Modifier.fillMaxSize(),
                reverseLayout = true,
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp),
            ) {
                // Upload rows are emitted first, so they sit below every message. They are hidden
                // during a search. The "up:" prefix keeps their keys apart from message ids.
                if (!searching.value) items(ups.size, key = { "up:" + ups[it].id }) { i ->
                    UpJobRow(this, i, ups, remember(ups[i].id) { mutableFloatStateOf(0f) }.apply { value = UploadProgressAction(ups[i], progress)() })
                }
                items(shown.size, key = { shown[it].id }) { i ->
                    val m = shown[i]
                    // Despite its name, this is the neighbour drawn above, at i + 1. The header
                    // and divider tests below compare against it.
                    val newer = shown.getOrNull(i + 1)
                    val mine = m.senderId == me
                    // A header starts a new run when the row above has another sender or is more
                    // than 5 minutes earlier. With the row above at 10:00 from the same sender,
                    // this row at 10:04 gets no header, and at 10:06 it does.
                    val showHeader = newer == null || newer.senderId != m.senderId || (m.createdAt - newer.createdAt) > 5 * 60_000L
                    Column(Modifier.fillMaxWidth()) {
                        // The divider goes above the first message of each local calendar day,
                        // using dayOf on both times.
                        if (newer == null || dayOf(newer.createdAt) != dayOf(m.createdAt)) DayDivider(m.createdAt)
                        // The reply target's id is read from the replyTo map. It resolves only if
                        // that message is among the loaded ones.
                        val replyMsg = (m.replyTo?.get("id") as? String)?.let { byId[it] }
                        MessageRow(
                            c, m, mine, showHeader, settings.appearance.bubble, replyMsg,
                            onLongPress = { menuFor.value = m },
                            onOpenMedia = { url -> Nav.push(Screen.MediaViewer(listOf(url))) },
                            onOpenVideo = { videoUrl.value = it },
                            onSwipeReply = if (canPost && !m.deleted) ({ replyTo.value = m; editing.value = null }) else null,
                        )
                        // "Seen" appears under my latest message only, and only when another
                        // member's read time has reached it.
                        if (mine && m.id == myLast?.id && seen) {
                            Text(
                                "Seen",
                                color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall,
                                modifier = Modifier.align(Alignment.End).padding(end = 6.dp, top = 2.dp),
                            )
                        }
                    }
                }
                // The empty item waits for the first poll, so a chat that is still loading does
                // not show as empty.
                if (messages != null && list.isEmpty()) item(key = "empty", content = EmptyChatItem(c, other, c?.isChannel == true))
                // The first page is full (Chats.messages keeps the newest 300) or the last older page said more remain.
                if (list.isNotEmpty() && more ?: ((messages?.size ?: 0) >= 300)) item(key = "earlier", content = LoadEarlierItem(id, list))
            }
        }

        // Non-posters get this note in place of the whole composer, including the reply strip.
        if (!canPost) {
            Text(
                "Only admins can post in this channel",
                Modifier.fillMaxWidth().padding(16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            // Edit mode takes priority, so the strip shows the message being edited even if a
            // reply was also set.
            val quoted = editing.value ?: replyTo.value
            if (quoted != null) {
                Row(
                    Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceVariant).padding(start = 16.dp, end = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(
                            if (editing.value != null) "Editing" else "Replying",
                            style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary,
                        )
                        Text(previewOf(quoted), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
                    }
                    // Cancelling an edit also empties the composer, which onEdit had filled with
                    // the message text. Cancelling a reply only drops the reply and keeps the
                    // draft.
                    IconButton(onClick = {
                        if (editing.value != null) { onCancelClick(editing); text.value = "" } else replyTo.value = null
                    }) { Icon(Icons.Rounded.Close, "Cancel") }
                }
            }
            Row(Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                // The attach and photo buttons are hidden while editing. The attach button also
                // needs the chat to be loaded.
                if (editing.value == null) {
                    if (c != null) ChatAttachButton(c, text, gifDialog)
                    IconButton(enabled = !busy.value, onClick = {
                        picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
                    }) { Icon(Icons.Rounded.AddPhotoAlternate, "Photo or video") }
                }
                // Each change that leaves non-empty text launches sendTypingPing for the loaded
                // chat. Clearing the field sends nothing.
                ChatTitleField(text, Modifier.weight(1f), { Text(if (c?.isChannel == true) "Post to channel" else "Message") }, 5) {
                    if (c != null && it.isNotEmpty()) scope.launch { sendTypingPing(c) }
                }
                val edit = editing.value
                // While editing, EditButtonContent replaces both the mic and the send button.
                if (edit != null) {
                    EditButtonContent(scope, id, edit, text, editing)
                } else {
                    // The mic appears only with an empty draft and a loaded chat. Any character,
                    // even a space, swaps it for the send icon, which stays disabled until the
                    // text is not blank.
                    if (text.value.isEmpty() && c != null) {
                        // Hold to record a voice note; sliding left before letting go cancels it.
                        Icon(
                            Icons.Rounded.Mic, "Hold to record a voice note",
                            Modifier.size(48.dp).pointerInput(c.id) {
                                // The gesture block is keyed on the chat id, so it restarts for
                                // another chat. replyTo.value is read fresh on each press.
                                awaitEachGesture { recordVoiceNote(ctx, micPerm, recorder, cancelPx, c, replyTo.value, recording, cancelArmed) }
                            }.padding(12.dp),
                            tint = if (recording.value) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    } else Icon(
                        // Tap sends; press and hold offers send effects and silent send.
                        Icons.AutoMirrored.Rounded.Send, "Send",
                        Modifier.size(48.dp).combinedClickable(
                            enabled = text.value.isNotBlank(),
                            onClick = { sendText(scope, ctx, id, text, replyTo) },
                            onLongClick = { sendOptions.value = true },
                        ).padding(12.dp),
                        tint = if (text.value.isNotBlank()) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
    }

    // Effects for new messages and the shared-theme offer, over the conversation.
    U3ChatOverlay(id, c, messages ?: emptyList())
    }

    // The plan sheet opens here when this chat's attach menu (or a plan card's Change plan) asks for it.
    LandfallSheetHost(id)
    // The dialog needs a loaded chat. Each ChatScreenComposerN call builds a composable lambda
    // that is invoked at once in its slot.
    if (gifDialog.value && c != null) {
        AlertDialog(
            onDismissRequest = { gifDialog.value = false },
            confirmButton = { ChatScreenComposer4(scope, c, ctx, gifUrl, gifDialog)() },
            dismissButton = { ChatScreenComposer5(gifDialog)() },
            text = { ChatScreenComposer6(gifUrl)() },
        )
    }

    // The sheet closes itself before sending, then passes the chosen effect and the silent flag to
    // sendText.
    if (sendOptions.value) SendOptionsSheet(onDismiss = { sendOptions.value = false }) { effect, silent ->
        sendOptions.value = false
        sendText(scope, ctx, id, text, replyTo, effect, silent)
    }

    // target is captured here, so Reply, Edit and Report still act on this message after the
    // sheet's onDismiss has cleared menuFor.
    val target = menuFor.value
    if (target != null && c != null) {
        ModalBottomSheet(onDismissRequest = { menuFor.value = null }) {
            MessageSheet(
                ctx, scope, c, target, me, canPost,
                onDismiss = { menuFor.value = null },
                onReply = { replyTo.value = target; editing.value = null },
                onEdit = { editing.value = target; replyTo.value = null; text.value = target.text },
                onReport = { reportFor.value = target },
            )
        }
    }
    videoUrl.value?.let { VideoDialog(it) { videoUrl.value = null } }
    val reported = reportFor.value
    // The report dialog closes before the request is made. The result appears only as a toast,
    // using the exception's message when it has one.
    if (reported != null && c != null) ReportDialog("Report message", { reportFor.value = null }) { reason, details ->
        reportFor.value = null
        scope.launch { runCatching { Chats.reportMessage(c, reported, reason, details) }.onSuccess { toast(ctx, "Reported") }.onFailure { toast(ctx, it.message ?: "Couldn't report") } }
    }
}

/**
 * Sends the composer's text (and the reply, if any); a blank text is refused with a toast. With an effect or silent
 * (the send options sheet) it goes through CatchUpSend, and the sender sees the effect too.
 */
private fun sendText(
    scope: CoroutineScope, ctx: Context, chatId: String, text: MutableState<String>, replyTo: MutableState<Message?>,
    effect: String? = null, silent: Boolean = false,
) {
    // The body is trimmed, so whitespace-only text is refused by the toast below.
    val body = text.value.trim()
    if (body.isEmpty()) { toast(ctx, "Type a message first"); return }
    // The reply snapshot stores the target's id, sender and a preview cut to 140 characters. A
    // 200-character message keeps its first 140.
    val reply = replyTo.value?.let { mapOf("id" to it.id, "text" to previewOf(it).take(140), "senderId" to it.senderId) }
    // The composer and reply are cleared before the network call. A failure puts the trimmed body
    // back into the composer.
    text.value = ""
    replyTo.value = null
    scope.launch {
        runCatching {
            // A plain send goes through Chats.send with a fresh Ops.newId("messages") id. An
            // effect or silent send goes through CatchUpSend, and playMine runs only when an
            // effect was chosen, so a silent-only send plays nothing.
            if (effect == null && !silent) Chats.send(chatId, "text", body, replyTo = reply, id = Ops.newId("messages"))
            else { CatchUpSend.send(chatId, body, reply, effect, silent); effect?.let(CatchUpSend::playMine) }
        }.onFailure { text.value = body; toast(ctx, it.message ?: "Couldn't send") }
    }
}

/** The bar: back, who the chat is with, Lantern, search and info; while searching, the search field and the number of matches. */
@Composable
private fun ChatTopBar(chat: Chat?, other: UserProfile?, me: String, searching: MutableState<Boolean>, query: MutableState<String>, matches: Int) {
    // While searching, the bar shows only back, the field and the count, because return@Row skips
    // the rest. The same early return draws a placeholder title while the chat loads.
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // Back closes the search first, otherwise leaves the chat.
        IconButton(onClick = { if (searching.value) { searching.value = false; query.value = "" } else Nav.pop() }) {
            Icon(Icons.AutoMirrored.Rounded.ArrowBack, "Back")
        }
        if (searching.value) {
            TextField(
                query.value, { query.value = it }, Modifier.weight(1f),
                placeholder = ChatScreenSearchLabel, singleLine = true, shape = RoundedCornerShape(24.dp),
            )
            // matches is the filtered size. It is hidden while the query is blank, because the
            // count would then be the whole list. The two trailing spaces act as end padding.
            Text(if (query.value.isBlank()) "" else "$matches  ", style = MaterialTheme.typography.labelMedium)
            return@Row
        }
        if (chat == null) {
            Text("…", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            return@Row
        }
        ChatAvatar(chat, other, 38.dp) { Nav.push(Screen.ChatInfo(chat.id)) }
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f).clickable { Nav.push(Screen.ChatInfo(chat.id)) }) {
            Text(chatTitle(chat, other), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            val now = System.currentTimeMillis()
            // Only other users' typing entries newer than 6 seconds count. now is taken at
            // composition, so a stale entry drops out only when something recomposes the bar.
            val typing = chat.typing.filter { (uid, at) -> uid != me && now - at < 6000L }.keys
            // A dm shows "typing…" without a count. A group with two typists shows "2 typing…". A
            // channel with a blank description gives null, and no subtitle line is drawn.
            val sub = when {
                typing.isNotEmpty() -> if (chat.type == "dm") "typing…" else "${typing.size} typing…"
                chat.type == "dm" -> lastSeenText(other)
                chat.isChannel -> chat.description.takeIf { it.isNotBlank() }
                else -> "${chat.members.size} members"
            }
            if (sub != null) Text(sub, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1)
        }
        LanternButton(chat.id)
        IconButton(onClick = { searching.value = true }) { Icon(Icons.Rounded.Search, "Search this chat") }
        IconButton(onClick = { onOpenInfo(chat) }) { Icon(Icons.Rounded.Info, "Chat info") }
    }
}

/**
 * This is public, and it pushes the same ChatInfo screen as tapping the avatar or title.
 */
fun onOpenInfo(chat: Chat) = Nav.push(Screen.ChatInfo(chat.id))

/** One message: optional sender name, the quoted reply, the body, then time, edit mark and reactions; swiped right, a reply. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageRow(
    chat: Chat?,
    m: Message,
    mine: Boolean,
    showHeader: Boolean,
    bubble: com.dranevia.social.data.BubbleStyle,
    replyMsg: Message?,
    onLongPress: () -> Unit,
    onOpenMedia: (String) -> Unit,
    onOpenVideo: (String) -> Unit,
    onSwipeReply: (() -> Unit)? = null,
) {
    val colors = MaterialTheme.colorScheme
    val scope = rememberCoroutineScope()
    // drag holds the horizontal offset of the whole row in pixels. MessageRowSwipe drives it, with
    // 72 dp as the distance that triggers the reply.
    val drag = remember { Animatable(0f) }
    val trigger = with(LocalDensity.current) { 72.dp.toPx() }
    // The Bubble Studio look (this chat's own, a shared theme, or the global one); null = stock.
    val look = if (chat != null) u3Bubble(chat.id, m, mine, !showHeader, bubble) else null
    val bg = look?.bg ?: if (mine) colors.primary else colors.surfaceVariant
    val fg = look?.fg ?: if (mine) colors.onPrimary else colors.onSurfaceVariant
    val shape = look?.shape ?: bubbleShape(bubble, mine, showHeader)
    Column(
        Modifier.fillMaxWidth().padding(top = if (showHeader) 6.dp else 2.dp)
            .then(if (onSwipeReply == null) Modifier else Modifier.pointerInput(m.id) { MessageRowSwipe(drag, trigger, onSwipeReply, scope).run(this) })
            .offset { IntOffset(drag.value.roundToInt(), 0) },
        horizontalAlignment = if (mine) Alignment.End else Alignment.Start,
    ) {
        // Sender names appear only in group chats and channels, only on header rows, and never for
        // my own messages. A blank display name falls back to the username, and an unknown user
        // shows as "".
        if (showHeader && !mine && chat != null && chat.type != "dm") {
            val u = chat.user(m.senderId)
            Text(
                u?.displayName?.ifBlank { u.username } ?: "",
                style = MaterialTheme.typography.labelMedium, color = colors.primary,
                modifier = Modifier.padding(start = 10.dp, bottom = 2.dp),
            )
        }
        // Screenshot notices are checked first, so they skip the bubble, the reactions shelf
        // gestures and the deleted check. The sender is "You", the display name, or "Someone".
        if (m.type == "screenshot") {
            // A snap screenshot notice (Chats.reportScreenshot), shown as a line, not a bubble.
            Text(
                "${if (mine) "You" else chat?.user(m.senderId)?.displayName?.ifBlank { null } ?: "Someone"} ${m.text}",
                Modifier.fillMaxWidth().padding(vertical = 4.dp), color = colors.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium, textAlign = TextAlign.Center,
            )
        } else if (m.type == "wave" && !m.deleted) {
            WaveChallengeCard(m.text, m.senderId, mine)
        } else if (m.type == "landfall" && !m.deleted && chat != null) {
            // The card's own click is a no-op here. The wrapper only adds the long press that
            // opens the message sheet.
            Box(Modifier.combinedClickable(onClick = {}, onLongClick = onLongPress)) {
                LandfallCard(chat.id, m, Modifier.widthIn(max = 320.dp), chat.id)
            }
        } else Column(
            Modifier.widthIn(max = look?.maxWidth ?: 300.dp)
                .then(look?.surface(shape, bg) ?: Modifier.background(bg, shape))
                .combinedClickable(onClick = {}, onLongClick = onLongPress, onDoubleClick = chat?.let { U3Reactions.doubleTap(it.id, m) })
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            // The quote prefers the loaded message's preview, then the stored "text" in replyTo,
            // then the word "Reply".
            if (replyMsg != null || m.replyTo != null) {
                Text(
                    replyMsg?.let { previewOf(it) } ?: (m.replyTo?.get("text") as? String ?: "Reply"),
                    color = fg.copy(alpha = 0.75f),
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(bottom = 4.dp)
                        .background(fg.copy(alpha = 0.12f), RoundedCornerShape(8.dp)).padding(6.dp),
                )
            }
            when {
                // Deleted is tested first, so a deleted photo, voice note or snap shows only this
                // line.
                m.deleted -> Text("Message deleted", color = fg.copy(alpha = 0.7f), fontStyle = FontStyle.Italic)
                m.type == "photo" && m.media != null -> {
                    val url = MediaUrls.url(m.media)
                    RemoteImage(
                        url,
                        Modifier.size(220.dp, (220f / m.media.ratio.coerceIn(0.5f, 2f)).dp),
                        onClick = { if (url != null) onOpenMedia(url) },
                    )
                    if (m.text.isNotBlank()) Text(m.text, color = fg)
                }
                // The video line is tappable only when MediaUrls resolves a URL. The long press is
                // repeated here so the sheet still opens from this text.
                m.type == "video" -> MediaUrls.url(m.media).let { url ->
                    Text("🎥 Video", Modifier.combinedClickable(enabled = url != null, onClick = { onOpenVideo(url!!) }, onLongClick = onLongPress), color = fg)
                }
                // A file message without media skips this branch and falls through to the later
                // tests.
                m.type == "file" && m.media != null -> FileCard(m, m.media, fg)
                m.type == "voice" -> {
                    val ctx = LocalContext.current
                    val url = MediaUrls.url(m.media)
                    Text(
                        "🎤 Voice note · ${Fmt.dur(m.media?.dur ?: 0.0)}",
                        Modifier.combinedClickable(enabled = url != null, onClick = { VoicePlayer.toggle(ctx, url!!) }, onLongClick = onLongPress), color = fg,
                    )
                }
                // This branch takes every snap, plus view-once messages that carry media. Opening
                // is enabled only with a loaded chat and when RSnaps allows a first open or a
                // replay.
                m.type == "snap" || (RSnaps.viewOnce(m) && m.media != null) -> {
                    val me = Session.uid
                    val replay = RSnaps.canReplay(m, me)
                    val open = Modifier.clickable(enabled = chat != null && (RSnaps.opensOnce(m, me) || replay)) {
                        Nav.push(Screen.SnapViewer(chat!!.id, m.id, RSnaps.secs(m), replay))
                    }
                    if (m.type == "snap") Text("📸 Snap · ${RSnaps.label(m, mine)}", open, color = fg)
                    else Box(open) { ViewOnceTile(m, mine, fg) }
                }
                // A post shared to chats (NewChatDone): its card, and a tap opens it.
                m.type == "post" && m.postRef != null -> com.dranevia.social.ui.common.QuoteEmbed(m.postRef)
                // Any message not caught above that has a gif shows it as a fixed 200 dp image,
                // whatever its text.
                m.gif != null -> RemoteImage(m.gif, Modifier.size(200.dp))
                WhisperR.text(m) != null -> WhisperBody(m, fg, look?.text ?: MaterialTheme.typography.bodyLarge) {}
                else -> Text(m.text, color = fg, style = look?.text ?: MaterialTheme.typography.bodyLarge)
            }
            Row(Modifier.align(Alignment.End), verticalAlignment = Alignment.CenterVertically) {
                // The edited mark needs a positive editedAt and is hidden on deleted messages.
                if (m.editedAt > 0 && !m.deleted) Text("edited · ", color = fg.copy(alpha = 0.6f), style = MaterialTheme.typography.labelSmall)
                Text(clock(m.createdAt), color = fg.copy(alpha = 0.6f), style = MaterialTheme.typography.labelSmall)
            }
        }
        if (m.reactions.isNotEmpty() && !m.deleted) {
            Row(
                Modifier.padding(horizontal = 6.dp)
                    .background(colors.surface, RoundedCornerShape(12.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // Reactions map each user to one emoji, and equal emoji are counted. Values ["👍",
                // "👍", "😂"] show "👍2" then "😂".
                m.reactions.values.groupingBy { it }.eachCount().forEach { (emoji, n) ->
                    Text(if (n > 1) "$emoji$n" else emoji, style = MaterialTheme.typography.labelMedium)
                }
            }
        }
    }
}

/** A received file: its name; a tap downloads it and offers the apps that open it (ChatsData.openFile). */
@Composable
private fun FileCard(m: Message, media: com.dranevia.social.data.Media, fg: androidx.compose.ui.graphics.Color) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val busy = remember { mutableStateOf(false) }
    // The name comes from the message text, with "File" when it is blank. The MIME type falls back
    // to application/octet-stream.
    val name = m.text.ifBlank { "File" }
    Row(
        Modifier.clickable(enabled = !busy.value) { busy.value = true; scope.launch { ChatScreenFileCard(ctx, media, name, media.mime ?: "application/octet-stream", busy).run() } },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Rounded.InsertDriveFile, null, tint = fg)
        Spacer(Modifier.width(8.dp))
        Text(if (busy.value) "Opening…" else name, color = fg, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}

/** The long-press sheet: quick reactions, then Reply, Copy, Read aloud (beta), Edit and Delete for everyone, or Report. */
@Composable
private fun MessageSheet(
    ctx: Context,
    scope: CoroutineScope,
    chat: Chat,
    m: Message,
    me: String,
    canReply: Boolean,
    onDismiss: () -> Unit,
    onReply: () -> Unit,
    onEdit: () -> Unit,
    onReport: () -> Unit,
) {
    // Every row below requires a message that is not deleted, so a deleted message opens an empty
    // sheet.
    val mine = m.senderId == me
    Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
        if (!m.deleted) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                // My current reaction is highlighted. A tap closes the sheet first, then launches
                // reactToMessage with the chosen emoji.
                U3Reactions.shelf().forEach { e ->
                    Text(
                        e,
                        style = MaterialTheme.typography.headlineSmall,
                        modifier = Modifier
                            .background(
                                if (m.reactions[me] == e) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface,
                                RoundedCornerShape(50),
                            )
                            .clickable { onDismiss(); scope.launch { reactToMessage(chat.id, m, me, e) } }
                            .padding(8.dp),
                    )
                }
            }
        }
        if (canReply && !m.deleted) SheetRow("Reply") { onDismiss(); onReply() }
        // The text goes to the clipboard as a plain-text clip labelled "message".
        if (m.text.isNotBlank() && !m.deleted) SheetRow("Copy") {
            val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("message", m.text))
            onDismiss()
            toast(ctx, "Copied")
        }
        // Read aloud appears only while the "ripple.read_aloud" beta flag is on.
        if (m.text.isNotBlank() && !m.deleted && com.dranevia.social.data.Beta.on("ripple.read_aloud")) SheetRow("Read aloud") { onDismiss(); com.dranevia.social.ui.u5b.ReadAloud.speak(ctx, m.text) }
        // Only my own plain text messages can be edited. Delete is offered for any of my messages,
        // and Report only for other people's.
        if (mine && m.type == "text" && !m.deleted) SheetRow("Edit") { onDismiss(); onEdit() }
        if (mine && !m.deleted) SheetRow("Delete for everyone", danger = true) {
            onDismiss()
            scope.launch { performDeleteForEveryone(ctx, chat.id, m) }
        }
        if (!mine && !m.deleted) SheetRow("Report", danger = true) { onDismiss(); onReport() }
    }
}

@Composable
private fun SheetRow(label: String, danger: Boolean = false, onClick: () -> Unit) {
    Text(
        label,
        color = if (danger) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 14.dp),
    )
}

@Composable
fun DayDivider(at: Long) {
    Text(
        dayLabel(at),
        Modifier.fillMaxWidth().padding(vertical = 10.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium,
        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
    )
}

/** Days since the epoch in local time, so two times on the same calendar day compare equal. */
fun dayOf(ms: Long): Long {
    // Adding the zone and DST offsets in effect at that instant turns UTC milliseconds into local
    // ones before dividing by a day. In UTC+2, 23:30 UTC counts as the next local day.
    val cal = Calendar.getInstance().apply { timeInMillis = ms }
    return (ms + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 86_400_000L
}

private fun dayLabel(ms: Long): String {
    val today = dayOf(System.currentTimeMillis())
    // Only today and the day before get words. Every other day gets the full weekday, day, month
    // and year in the default locale.
    return when (dayOf(ms)) {
        today -> "Today"
        today - 1 -> "Yesterday"
        else -> SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault()).format(Date(ms))
    }
}

/**
 * The time uses the 24-hour HH:mm pattern in the default locale, with a new formatter made on each
 * call.
 */
private fun clock(ms: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(ms))

/**
 * Deleted is tested first. Types not listed here, such as file or gif messages, fall back to their
 * text, which can be blank.
 */
private fun previewOf(m: Message): String = when {
    m.deleted -> "Message deleted"
    m.type == "photo" -> "📷 Photo"
    m.type == "video" -> "🎥 Video"
    m.type == "voice" -> "🎤 Voice note"
    m.type == "post" -> "📝 Post"
    else -> m.text
}
