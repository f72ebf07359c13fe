/*
 * Builds the privacy rows for reports, private files, shared chats, blocked and muted users, muted
 * words and muted hashtags inside a column. Navigation rows call Nav.openRoute through small
 * private helpers. The user rows read blockedState and mutedState, and their unblock and unmute
 * buttons receive the same state holders. Word and tag edits go through set with a copied privacy
 * object, and tag edits also launch saveMutedTags on mutableStateScope with mutedTagsState.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Flag
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.FolderShared
import androidx.compose.material.icons.rounded.Block
import androidx.compose.material.icons.automirrored.rounded.VolumeOff
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dranevia.social.data.PrivacySettings
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Nav groups + muted + reported + blocked. */
@Composable
internal fun ColumnScope.PrivacySection4(
    mutedTagsState: MutableState<List<String>>,
    blockedState: MutableState<List<UserProfile>?>,
    mutedState: MutableState<List<UserProfile>?>,
    mutableStateScope: CoroutineScope,
    settings: PrivacySettings
) {
    SRow(
        key = null,
        icon = Icons.Rounded.Flag,
        title = "Your reports",
        desc = "What happened to things you reported",
        onClick = { openReports() },
    )
    SRow(
        key = null,
        icon = Icons.Rounded.Lock,
        title = "Private files",
        desc = "Photos, videos and files only people you pick can open",
        onClick = { openLockbox() },
    )
    SRow(
        key = null,
        icon = Icons.Rounded.FolderShared,
        title = "Shared with me",
        desc = "Chat histories other people gave you access to",
        onClick = { openSharedScreen() },
    )

    // Blocked
    val blocked = blockedState.value
    // A null list means the list is still loading. An empty list shows an explanatory note. A
    // non-empty list shows nothing here because the rows below cover it.
    when (blocked) {
        null -> Note("Loading…")
        else -> if (blocked.isEmpty()) {
            Note("You haven't blocked anyone. Blocking hides you from each other everywhere.")
        }
    }
    // The safe call skips rows while the list is loading, and each row gets its own unblock button
    // bound to that user.
    blocked?.forEach { u ->
        SRow(
            key = null,
            icon = Icons.Rounded.Block,
            title = u.displayName,
            desc = "@${u.username} · blocked",
            trailing = { UnblockButton(mutableStateScope, u, blockedState) },
        )
    }

    // Unlike the blocked list, a null or empty muted list renders nothing, with no loading or
    // empty note.
    mutedState.value?.forEach { user ->
        SRow(
            key = null,
            icon = Icons.AutoMirrored.Rounded.VolumeOff,
            title = user.displayName,
            desc = "@${user.username} · muted",
            trailing = { UnmuteButton(user, mutedState) },
        )
    }


    // Muted words
    val words = settings.mutedWords
    WordListEditor(
        title = "Muted words",
        desc = "Posts containing these are hidden from your feeds",
        words = words,
        placeholder = "Add a word",
        onChange = { onMutedWordsChange(it) }
    )

    // Muted tags: the saved ones plus the ones held in mutedTagsState, each once.
    val tags = (settings.mutedTags union mutedTagsState.value).toList()
    // remember, keyed on the scope and the state, keeps one callback instance across
    // recompositions and renews it only when either key changes.
    WordListEditor(
            title = "Muted hashtags",
    desc = "Also lowers them in your recommendations",
    words = tags,
    placeholder = "#tag",
    onChange = remember(mutableStateScope, mutedTagsState) {
        { next: List<String> ->
            onMutedTagsChange(mutableStateScope, next, mutedTagsState)
        }
    }
    )
}

private fun openReports() {
    Nav.openRoute("u4r/mine")
}

private fun openLockbox() {
    Nav.openRoute("u4r/lockbox")
}

private fun openSharedScreen() {
    Nav.openRoute("u4r/shared")
}

private fun onMutedWordsChange(words: List<String>) {
    set { it.copy(privacy = it.privacy.copy(mutedWords = words)) }
}


/**
 * Writes the new tag list into settings first, then starts the save on the scope without waiting
 * for it. For example, removing a tag from [a, b] passes next = [b] to both steps.
 */
private fun onMutedTagsChange(
    mutableStateScope: CoroutineScope,
    next: List<String>,
    mutedTagsState: MutableState<List<String>>
) {
    set { it.copy(privacy = it.privacy.copy(mutedTags = next)) }
    mutableStateScope.launch { saveMutedTags(next, mutedTagsState) }
}
