/*
 * Controls theme sharing for one chat. The first toggle adds this chat to or removes it from the
 * sharing list and then calls ThemeSync.push. The second section depends on whether
 * ChatTides.incoming has a theme for this chat. If it does, a toggle records a per-chat choice to
 * use it, and that choice overrides the global acceptThemes flag. If not, a note is shown instead.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.Toggle

@Composable
internal fun ChatLookTheme(
    prefs: U3ChatPrefs,
    chatId: String,
) {
    val sharing = chatId in prefs.sharing
    Toggle(
        null,
        title = "Share chat theme",
        checked = sharing,
        description =
            "Send this chat's bubble look to the others — in Ripple or Sonar. They choose whether to use it.",
        onChange = { withSharing(chatId, it) },
    )
    if (ChatTides.incoming[chatId] != null) {
            val choice = prefs.themeChoice[chatId]
            // An explicit choice wins; otherwise the global setting decides.
            val wantsIt = choice == true || (choice == null && prefs.acceptThemes)
            Toggle(
                null,
                title = "Use their shared theme",
                checked = wantsIt,
                description = "Your own look for this chat still wins",
                onChange = { withThemeChoice(chatId, it) },
            )
        } else {
            Note(
                "Nobody has shared a theme in this chat yet.",
            )
        }
}

/**
 * ThemeSync.push is called both when sharing is turned on and when it is turned off, after the
 * update call.
 */
private fun withSharing(chatId: String, whenOn: Boolean) {
    U3Chat.update{ copySharing(chatId, whenOn, it) }
    ThemeSync.push(chatId)
}

/**
 * sharing is kept free of duplicates by distinct. This matters because list minus removes only the
 * first occurrence of chatId.
 */
private fun copySharing(chatId: String, whenOn: Boolean, prefs: U3ChatPrefs) =
    prefs.copy(sharing = if (whenOn) (prefs.sharing + chatId).distinct() else prefs.sharing - chatId)

private fun withThemeChoice(chatId: String, wants: Boolean) = U3Chat.update{ copyThemeChoice(chatId, wants, it) }

/**
 * Once stored, an explicit choice is never removed here, so after any tap this chat stops
 * following acceptThemes.
 */
private fun copyThemeChoice(chatId: String, wants: Boolean, prefs: U3ChatPrefs) =
    prefs.copy(themeChoice = prefs.themeChoice + (chatId to wants))
