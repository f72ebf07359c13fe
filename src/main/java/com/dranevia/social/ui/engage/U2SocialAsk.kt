/*
 * Builds the Compose UI for a per-user question-and-answer feature: a card for one ask with its
 * optional text or video answer, a dialog for sending a question, the owner's inbox with answer
 * and remove actions, and a tab listing a user's asks. u2SocialShowAsk fetches a user's social
 * settings into the file-level socialCache snapshot map, and U2SocialAskTab reads that map, so the
 * ask prompt and the "off" hint appear only after that fetch has finished for the same uid.
 * Network calls go through SocialApi. The inbox reloads its list by bumping an integer key that
 * restarts its loading effect. Failures show a toast, or in the tab quietly become an empty list.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.data.Session
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.AppBackIcon
import androidx.compose.material3.IconButton
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.common.url
import com.dranevia.social.ui.u4.AlertDialog
import com.dranevia.social.ui.u2.AskInboxEmpty
import com.dranevia.social.ui.u2.AskInboxTabs
import com.dranevia.social.ui.u2.OpenAnswerShortsAction
import com.dranevia.social.ui.u2.RemixReplyVideoText
import kotlinx.coroutines.launch

// Social settings per user, filled by u2SocialShowAsk and read by the Ask tab.
private val socialCache = mutableStateMapOf<String, UserSocial>()

/**
 * Lays out one ask as a rounded card: a header with the optional asker avatar, label and relative
 * time, then the question, an optional text answer, an optional video-answer tile, and finally the
 * caller's extra content. The time shown is answeredAt when it is positive and createdAt
 * otherwise, so an ask with answeredAt 0 shows its creation time.
 */
@Composable
private fun AskCard(ask: Ask, content: (@Composable () -> Unit)? = null) {
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(14.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The avatar appears only when asker is non-null, but tapping it goes through
            // openAskerProfile, which reads askerId rather than asker.
            ask.asker?.let { a ->
                Avatar(a.avatar, a.name, 22.dp, onClick = { openAskerProfile(ask) })
                Spacer(Modifier.width(6.dp))
            }
            Text(
                ask.asker?.let { "@${it.username} asked" } ?: "Someone asked",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // The weighted spacer takes the free width, pushing the time to the right edge of the
            // header.
            Spacer(Modifier.weight(1f))
            Text(
                Fmt.ago(if (ask.answeredAt > 0) ask.answeredAt else ask.createdAt),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        Spacer(Modifier.height(6.dp))

        Text(ask.text, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)

        ask.answer?.let { answer ->
            Spacer(Modifier.height(8.dp))
            Text(answer, style = MaterialTheme.typography.bodyMedium)
        }

        // The thumbnail comes from the first media item via url(true); with no media, firstOrNull
        // gives null to RemoteImage. Tapping anywhere on the black row opens the answer.
        ask.answerPost?.let { ap ->
            Spacer(Modifier.height(8.dp))
            Row(
                Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.Black)
                    .clickable { openAnswerShorts(ap) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box {
                    RemoteImage(
                        ap.media.firstOrNull()?.url(true),
                        Modifier.size(72.dp, 110.dp)
                    )
                    Icon(
                        Icons.Filled.PlayArrow,
                        contentDescription = "Play answer",
                        modifier = Modifier.align(Alignment.Center),
                        tint = Color.White
                    )
                }
                Text(
                    "Video answer",
                    Modifier.padding(horizontal = 12.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }

        // The inbox passes its Answer and Remove buttons through this slot; the public tab passes
        // nothing, so its cards have no actions.
        content?.let {
            Spacer(Modifier.height(6.dp))
            it()
        }
    }
}

/**
 * Navigation happens only when askerId is non-null; otherwise the tap does nothing.
 */
private fun openAskerProfile(ask: Ask) {
    ask.askerId?.let { Nav.push(Screen.Profile(it)) }
}

private fun openAnswerShorts(ap: Post) {
    // Opens the viewer with a one-item list holding just this answer post.
    openShorts(listOf(ap.id), from = "profile")
}

/**
 * Collects question text and an anonymous flag, then sends them for uid. Input is trimmed first,
 * so "  hi " is sent as "hi" and whitespace-only input is ignored. While the request runs, sending
 * disables the Send button. onSent is called only on success; on failure the dialog stays open and
 * shows a toast.
 */
@Composable
private fun AskDialog(uid: String, prompt: String, onDismiss: () -> Unit, onSent: () -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    var text by remember { mutableStateOf("") }
    var anonymous by remember { mutableStateOf(false) }
    var sending by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton({
                val t = text.trim()
                if (t.isEmpty()) return@TextButton
                sending = true
                scope.launch {
                    try {
                        SocialApi.askQuestion(uid, t, anonymous)
                        onSent()
                    } catch (e: Throwable) {
                        ctx.toast(e.message ?: "Couldn't send")
                    } finally {
                        // Runs on success and failure alike, so Send is enabled again even after
                        // an error.
                        sending = false
                    }
                }
            }, enabled = !sending) { Text("Send") }
        },
        dismissButton = { TextButton(onDismiss) { Text("Cancel") } },
        title = { Text("Ask a question") },
        text = {
            Column {
                Text(prompt)
                OutlinedTextField(text, { text = it }, singleLine = false)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(anonymous, { anonymous = it })
                    Text("Ask anonymously")
                }
            }
        }
    )
}

/**
 * Owner's inbox with "new", "answered" and "hidden" tabs. The effect keyed on tab and reload refetches
 * whenever either changes. A null asks means the first load is still running. Switching tabs does
 * not reset asks to null, so the old list stays visible until the new one arrives.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun AskInboxScreen() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val tabState = remember { mutableStateOf("new") }
    val tab by tabState
    var reload by remember { mutableIntStateOf(0) }
    var asks by remember { mutableStateOf<List<Ask>?>(null) }
    var selected by remember { mutableStateOf<Ask?>(null) }

    LaunchedEffect(tab, reload) {
        try {
            asks = SocialApi.myAsks(tab)
        } catch (e: Throwable) {
            // After a failed load the list is set to empty, so the spinner is replaced by the
            // empty state instead of spinning forever.
            ctx.toast(e.message ?: "Couldn't load")
            asks = emptyList()
        }
    }

    // Runs an inbox action and reloads the list when it succeeds.
    fun act(block: suspend () -> Unit) = scope.launch {
        try {
            block()
            // Bumping reload restarts the LaunchedEffect above and refetches the current tab. When
            // block throws, this line is skipped and the list is left as it was.
            reload++
        } catch (e: Throwable) {
            ctx.toast(e.message ?: "Couldn't do that")
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(title = { Text("Ask inbox") }, navigationIcon = { IconButton({ Nav.pop() }) { AppBackIcon() } })
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { p ->
        LazyColumn(
            Modifier.padding(p).fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The New / Answered / Hidden chips head the list.
            item { AskInboxTabs(tabState) }
            val list = asks
            if (list == null) {
                item {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            } else if (list.isEmpty()) {
                item { AskInboxEmpty(tabState) }
            } else {
                // Keying items by id keeps each card's identity stable when a reload reorders
                // or removes items.
                items(list, key = { it.id }) { a ->
                    AskCard(a) {
                        FlowRow {
                            TextButton({ selected = a }) { Text("Answer") }
                            // Answers with a video in the sticker studio.
                            TextButton(OpenAnswerShortsAction(a)) { RemixReplyVideoText() }
                            // A hidden ask moves to the Hidden tab; there it can be brought back.
                            TextButton({ act { SocialApi.hideAsk(a.id, tab != "hidden") } }) {
                                Text(if (tab == "hidden") "Unhide" else "Hide")
                            }
                            TextButton({
                                // Goes through act, so the list reloads only when
                                // deleteAsk succeeds.
                                act { SocialApi.deleteAsk(a.id) }
                            }) { Text("Remove") }
                        }
                    }
                }
            }
        }
    }

    // The answer dialog is shown while selected is non-null. remember(a.id) starts with empty text
    // whenever a different ask is selected.
    selected?.let { a ->
        var answerText by remember(a.id) { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { selected = null },
            confirmButton = {
                TextButton({
                    val answer = answerText.trim()
                    // The trimmed text is read before selected is cleared. Clearing selected
                    // closes the dialog right away, before the network call inside act finishes.
                    selected = null
                    act { SocialApi.answer(a.id, answer) }
                }) { Text("Submit") }
            },
            dismissButton = { TextButton({ selected = null }) { Text("Cancel") } },
            title = { Text("Answer") },
            text = {
                Column {
                    Text(a.text)
                    OutlinedTextField(answerText, { answerText = it }, label = { Text("Answer") }, singleLine = false)
                }
            }
        )
    }
}

/**
 * Standalone screen that shows another user's ask tab, always with isMe false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AskMeScreen(uid: String) {
    u2SocialShowAsk(uid, false)
    Scaffold(
        topBar = {
            TopAppBar(title = { Text("Ask Me") }, navigationIcon = { IconButton({ Nav.pop() }) { AppBackIcon() } })
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { p -> Box(Modifier.padding(p).fillMaxSize()) { U2SocialAskTab(uid, false) } }
}

/**
 * Shows a user's asks, with owner buttons (isMe) or an ask box for visitors. social is read from
 * socialCache and stays null until u2SocialShowAsk has loaded it; while null, neither the owner's
 * "off" hint nor the visitor's ask box is shown. Asks are loaded by produceState keyed on uid and
 * reload, and any failure becomes an empty list with no toast.
 */
@Composable
fun U2SocialAskTab(uid: String, isMe: Boolean) {
    val ctx = LocalContext.current
    var reload by remember { mutableIntStateOf(0) }
    val social = socialCache[uid]
    val asks by produceState<List<Ask>?>(null, uid, reload) {
        value = try {
            SocialApi.userAsks(uid)
        } catch (_: Throwable) {
            emptyList()
        }
    }
    var askDialog by remember { mutableStateOf(false) }

    Column(
        Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        if (isMe) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                PillButton(
                    "Inbox",
                    { Nav.go("social/asks") },
                    Modifier.weight(1f),
                    Icons.Filled.Inbox,
                    primary = true
                )
                PillButton(
                    "Settings",
                    { Nav.go("social/settings") },
                    Modifier.weight(1f),
                    Icons.Filled.Settings,
                    outlined = true
                )
            }
            // The hint needs the settings to be loaded and askOn to be false; unknown settings
            // hide it.
            if (social != null && !social.askOn) {
                Text(
                    "Ask Me is off — turn it on in Settings so people can send you questions.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        } else if (social != null && social.askOn) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .padding(16.dp)
            ) {
                // A blank prompt, including whitespace-only, falls back to the default heading.
                val p = social.prompt
                Text(
                    if (p.isBlank()) "Ask me anything" else p,
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onPrimaryContainer
                )
                Spacer(Modifier.height(10.dp))
                PillButton("Ask a question", {
                    // With no signed-in session, the dialog is not opened and the user is asked to
                    // sign in.
                    if (Session.uid == null) {
                        ctx.toast("Sign in first")
                    } else {
                        askDialog = true
                    }
                }, Modifier.fillMaxWidth())
            }
        }

        val list = asks
        if (list == null) {
            Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else if (list.isEmpty()) {
            EmptyState(
                "No answers yet",
                if (isMe) "Answer questions from your inbox and they show up here." else "Questions they answer show up here."
            )
        } else {
            // These are plain cards with no content slot, so there are no actions here.
            list.forEach { a -> AskCard(a) }
        }
    }

    if (askDialog) {
        // Passes an empty prompt if the settings are not cached. Both callbacks close the dialog,
        // and only a successful send also shows the confirmation toast.
        AskDialog(uid, social?.prompt ?: "", {
            askDialog = false
        }) {
            askDialog = false
            ctx.toast("Question sent")
        }
    }
}

/**
 * Fetches uid's social settings into socialCache once per uid and returns whether the ask tab
 * should show. Because socialCache is a snapshot state map, the write after the fetch recomposes
 * callers. For example, a visitor with nothing cached gets false at first, then true once settings
 * with askOn true arrive. Fetch errors are swallowed, which leaves any earlier cached value in
 * place. The owner always gets true.
 */
@Composable
fun u2SocialShowAsk(uid: String, isMe: Boolean): Boolean {
    LaunchedEffect(uid) {
        try {
            socialCache[uid] = SocialApi.userSocial(uid)
        } catch (_: Throwable) {
        }
    }
    return isMe || socialCache[uid]?.askOn == true
}
