/*
 * Builds the per-index row content for the people list: each row shows one profile and toggles its
 * uid in picked on click, and its checkbox shows that choice.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dranevia.social.data.Chat
import com.dranevia.social.data.UserProfile

internal fun AddPeopleItemContent(
    items: List<UserProfile>,
    chat: Chat,
    picked: SnapshotStateList<String>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val user = items[index]
    PersonRow(
        user,
        onClick = AddPeopleToggleAction(picked, user, chat),
        trailing = { AddPeopleSelectedIcon(picked, user) },
    )
}
