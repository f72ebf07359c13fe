/*
 * Runs one rename request and reports the outcome only through shared state and a toast, never a
 * return value.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.common.toast

/** Saves a new title for the sound; launched from [RenameConfirmButton]. */
class RenameSoundTask(
    private val id: String,
    private val text: MutableState<String>,
    private val reloadCount: MutableIntState,
    private val ctx: Context,
) {

    /** Renames the sound to the trimmed title; on success bumps the reload counter, on failure shows a toast. */
    suspend fun run() {
        // The title is read and trimmed when run executes, not when Save was pressed; success
        // bumps the counter by one, say 3 to 4, so anything keyed on it reloads, and an exception
        // without a message gets the fixed text.
        runCatching { SocialApi.renameSound(id, text.value.trim()) }
            .onSuccess { reloadCount.intValue = reloadCount.intValue + 1 }
            .onFailure { toast(ctx, it.message ?: "Couldn't rename") }
    }
}
