/*
 * Draws a horizontally scrolling row of reaction chips for one chat. It reads that chat's entry in
 * prefs.chatReactions to decide which chip is selected, and each tap writes a new map back through
 * U3Chat.update.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Chip

/** Look page reaction chips: "My usual" drops this chat's own set, each preset (tap to apply) becomes this chat's set. */
@Composable
internal fun ColumnScope.ChatLookReactions(
    prefs: U3ChatPrefs,
    chatId: String,
) {
    // The lookup gives null when the chat has no set of its own, and that null is what marks My
    // usual as selected.
    val custom = prefs.chatReactions[chatId]
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Tapping removes this chat's key from the map, so the lookup above yields null again;
        // removing a key that is absent leaves the map unchanged.
        Chip(
            "My usual",
            custom == null,
            { U3Chat.update { it.copy(chatReactions = it.chatReactions - chatId) } },
        )
        // A preset chip is selected only when the stored set equals it, and tapping it adds the
        // pair, which replaces any earlier set stored under this chat id.
        for ((name, set) in REACTION_SETS) {
            // A preset is shown by its name and its first three reactions.
            Chip(
                "$name ${set.take(3).joinToString("")}",
                custom == set,
                { U3Chat.update { it.copy(chatReactions = it.chatReactions + (chatId to set)) } },
            )
        }
    }
}
