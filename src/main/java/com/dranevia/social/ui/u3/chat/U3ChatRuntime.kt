/*
 * Composes the chat screen's overlay and keeps shared state in step with it. While a chat is on
 * screen its id sits in U3ChatState.openChat. The overlay reads peers' tides whenever the chat's
 * themes change, and pushes our own style through ThemeSync after a debounce. It plays effects for
 * fresh incoming messages and shows an Apply/Decline bar for theme offers. U3EffectsLayer draws
 * U3Effects.current for 2.2 seconds and then reports it done, and serverTide decodes a peer's
 * published tide.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Canvas
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import com.dranevia.social.data.Api
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Message
import com.dranevia.social.data.Session
import com.dranevia.social.ui.chats.rememberUser
import com.dranevia.social.ui.theme.LocalSettings

/**
 * Unknown keys are ignored, so a published tide carrying fields that SharedTide lacks still
 * decodes.
 */
private val tideJson = Json { ignoreUnknownKeys = true; isLenient = true }

/** Tracks which chat's conversation is on screen + runs ambient reads. */
@Composable
fun U3ChatOverlay(chatId: String, chat: com.dranevia.social.data.Chat?, msgs: List<Message>) {
    val s = LocalSettings.current
    val u3 = s.u3chat
    val me = Session.uid
    val themes = chat?.themes
    DisposableEffect(chatId) {
        U3ChatState.openChat = chatId
        // Clears the slot only if it still holds this chat, so a chat that has since claimed
        // openChat is not wiped by this disposal.
        onDispose { if (U3ChatState.openChat == chatId) U3ChatState.openChat = null }
    }
    LaunchedEffect(themes) { chat?.let { ChatTides.read(it) } }

    // Reconcile/push OUT the shared chat theme when ours changes (debounced).
    val sharing = chatId in u3.sharing
    val myStyle = u3.chatStyles[chatId] ?: u3.style
    // Pushes unless nothing would change: we share and the server style already equals ours, or we
    // don't share and nothing is published under our uid. A key change cancels the effect during
    // the delay, so rapid style edits lead to one push.
    LaunchedEffect(sharing, myStyle, chat != null) {
        if (chat == null || chat.isChannel) return@LaunchedEffect
        // Null when we have no entry or it fails to decode, so sharing with nothing readable on
        // the server always pushes.
        val serverStyle = me?.let { chat.themes[it] }?.let { ThemeSync.serverTide(chat, me) }?.style
        if (when {
                sharing && serverStyle == myStyle -> false
                !sharing && (me?.let { chat.themes[it] } == null) -> false
                else -> true
            }) {
            delay(1200); ThemeSync.push(chatId)
        }
    }

    // Incoming effects — only ones arriving after we opened.
    val openedAt = remember(chatId) { System.currentTimeMillis() }
    val seen = remember(chatId) { HashSet<String>() }
    // Reruns only when the first message's id changes, and only the first ten messages are
    // checked.
    LaunchedEffect(msgs.firstOrNull()?.id) {
        msgs.take(10).filter { it.senderId != me && it.createdAt > openedAt - 3000 && it.id !in seen }
            .forEach { m -> seen.add(m.id); U3Effects.effectOf(m)?.let { U3Effects.play(it) } }
        // Marks every checked id as seen, including our own and old ones, so no later run replays
        // them.
        msgs.take(10).forEach { seen.add(it.id) }
    }

    Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
        U3EffectsLayer()
        // Incoming theme offer bar (Settings gate OFF).
        val offer = ChatTides.incoming[chatId]
        // Shown only when an offer exists, no choice is recorded for this chat, and automatic
        // acceptance is off.
        AnimatedVisibility(visible = offer != null && u3.themeChoice[chatId] == null && !u3.acceptThemes,
            modifier = Modifier.fillMaxWidth()) {
            val from = rememberUser(offer?.first)
            Box(Modifier.fillMaxWidth().statusBarsPadding().padding(start = 16.dp, top = 64.dp, end = 16.dp),
                contentAlignment = Alignment.TopCenter) {
                Row(Modifier.shadow(6.dp, RoundedCornerShape(20.dp)).clip(RoundedCornerShape(20.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                    .padding(14.dp, 6.dp, 6.dp, 6.dp), Arrangement.Start, Alignment.CenterVertically) {
                    Icon(Icons.Default.Info, null, tint = MaterialTheme.colorScheme.primary)
                    Spacer(Modifier.width(10.dp))
                    // Falls back to "They" while the sender is unknown or has a blank name.
                    Text((from?.displayName?.takeIf { it.isNotBlank() } ?: "They") + " shared a chat theme",
                        Modifier.weight(1f), overflow = TextOverflow.Ellipsis, maxLines = 2,
                        style = MaterialTheme.typography.bodyMedium)
                    // Recording a choice in themeChoice makes the visibility condition false,
                    // which hides the bar.
                    TextButton({ U3Chat.update { it.copy(themeChoice = it.themeChoice + (chatId to false)) } }) { Text("Decline") }
                    TextButton({ U3Chat.update { it.copy(themeChoice = it.themeChoice + (chatId to true)) } }) { Text("Apply") }
                }
            }
        }
    }
}

/** The one canvas behind chat content; never captures input. */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun U3EffectsLayer(modifier: Modifier = Modifier.fillMaxSize()) {
    val cur by U3Effects.current.collectAsState()
    val motion = com.dranevia.social.ui.custom.motionAllowed()
    val e = cur ?: return
    // With motion disallowed, the effect is reported done at once without being drawn.
    if (!motion) { LaunchedEffect(e.second) { U3Effects.done(e.second) }; return }
    // Keyed on the effect's second value, so each new effect animates from zero.
    val anim = remember(e.second) { Animatable(0f) }
    LaunchedEffect(e.second) { anim.animateTo(1f, tween(U3Effects.DURATION_MS, easing = LinearEasing)); U3Effects.done(e.second) }
    Canvas(modifier.semantics { invisibleToUser() }) {
        val p = anim.value
        // Full opacity until 85% progress, then a linear fade: p = 0.925 gives a = 0.5, and p = 1
        // gives 0.
        val a = if (p > 0.85f) (1f - p) / 0.15f else 1f
        U3EffectArt.draw(this, e.first, p, a, e.second)
    }
}

/** De-serialize the "t" tide a peer published into chat.themes[uid]. */
fun ThemeSync.serverTide(chat: com.dranevia.social.data.Chat, uid: String): SharedTide? {
    // Returns null when the entry isn't a map, has no "t", or fails to decode. The raw value is
    // turned back into JSON text with Api.toJson before being decoded.
    val obj = chat.themes[uid] as? Map<*, *> ?: return null
    val tObj = obj["t"] ?: return null
    return runCatching { tideJson.decodeFromString(SharedTide.serializer(), Api.toJson(tObj).toString()) }.getOrNull()
}
