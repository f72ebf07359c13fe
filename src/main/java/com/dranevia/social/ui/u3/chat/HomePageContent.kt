/*
 * Renders the chat-list settings section: one toggle for accepting themes shared by others, plus a
 * note on how to share a look. The toggle shows the prefs snapshot from the constructor.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.Toggle

/** Home (chat list) page: accept themes from others. */
/** The shared-themes group of the chat-look hub, as U3ChatPages calls it. */
@Composable
internal fun ColumnScope.ShareThemes(prefs: U3ChatPrefs) = with(HomePageContent(prefs)) { Content() }

internal class HomePageContent(private val prefs: U3ChatPrefs) {
    @Composable
    fun ColumnScope.Content() {
        Toggle(null, "Accept themes from others", prefs.acceptThemes,
            help = "When someone shares a chat theme (from Ripple or Sonar), use it without asking. Off: Ripple asks once per chat.") {
            setAcceptThemes(it)
        }
        Note("To share your look with someone, open the chat \u2192 tap the name \u2192 \"This chat's look\".")
    }
    /**
     * Writes through U3Chat.update with a copy that changes only acceptThemes.
     */
    private fun setAcceptThemes(on: Boolean) { U3Chat.update { withAcceptThemes(it, on) } }
    private fun withAcceptThemes(p: U3ChatPrefs, on: Boolean): U3ChatPrefs = p.copy(acceptThemes = on)
}
