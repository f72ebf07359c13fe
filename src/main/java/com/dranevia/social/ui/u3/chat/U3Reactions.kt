/*
 * Builds the double-tap handler for message bubbles and the list of reactions to offer. doubleTap
 * reads the configured reaction from composition and returns a remembered lambda. That lambda
 * gives haptic feedback at once, then launches the toggle write on a main-dispatcher supervisor
 * scope, so one failing write does not cancel later ones. shelf reads SettingsStore and the open
 * chat directly, outside composition.
 */
package com.dranevia.social.ui.u3.chat

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.dranevia.social.data.Chats
import com.dranevia.social.data.Message
import com.dranevia.social.data.Session
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.common.Haptics
import com.dranevia.social.ui.theme.LocalSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The reaction interaction layer: double-tap to react with a chosen emoji.
 */
object U3Reactions {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Toggle [reaction] on [message] in [chatId]: react if it isn't there yet,
     * remove if it is.
     */
    private fun reactOnDoubleTap(context: Context, chatId: String, message: Message, reaction: String) {
        // The acknowledgement lands immediately — the write itself is async.
        Haptics.tick(context)
        val uid = Session.uid
        scope.launch {
            // A failed write is ignored.
            runCatching {
                // The toggle uses the message captured when the handler was built. If this user's
                // reaction already equals the double-tap reaction, null is sent; any other case
                // sends the reaction. With no signed-in uid, the reaction is always sent.
                val already = uid != null && message.reactions[uid] == reaction
                Chats.react(chatId, message, if (already) null else reaction)
            }
        }
    }

    /**
     * The double-tap handler for a message bubble, or null to leave the gesture
     * off entirely. Null for pending or deleted messages, a blank chat id, and
     * when no double-tap reaction is set.
     */
    @Composable
    fun doubleTap(chatId: String, m: Message): (() -> Unit)? {
        val settings = LocalSettings.current
        val reaction = settings.u3chat.doubleTapReaction
        val context = LocalContext.current
        if (reaction.isBlank() || chatId.isBlank()) return null
        if (m.deleted || m.pending) return null
        // Keying on m means a new message state yields a fresh lambda, so the toggle checks
        // current reactions.
        return remember(chatId, m, reaction, context) {
            { reactOnDoubleTap(context, chatId, m, reaction) }
        }
    }

    /**
     * The reactions to offer in the open chat: its per-chat preset if it has
     * one, else the quick reactions. Blank entries are skipped, and an empty
     * result falls back to [RIPPLE_REACTIONS].
     */
    fun shelf(): List<String> {
        val cfg = SettingsStore.value.u3chat
        val openChat = U3ChatState.openChat
        // A per-chat entry overrides the quick reactions even when it is empty. An empty or
        // all-blank preset then falls back to RIPPLE_REACTIONS below.
        val source = (openChat?.let { cfg.chatReactions[it] }) ?: cfg.quickReactions
        val list = source.filter { it.isNotBlank() }
        return if (list.isEmpty()) RIPPLE_REACTIONS else list
    }
}
