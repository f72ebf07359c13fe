/*
 * Wraps one undo request so a thrown error becomes a toast instead of propagating; the refresh
 * callback runs only after a successful undo.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

/**
 * Extracted from LogRow in EngageOwner.kt. Runs `EngageApi.undo(log.id)`,
 * shows a toast for the outcome, calls [onChanged] on success and clears [busy].
 */
class LogRowUndoAction(
    private val log: EngLog,
    private val context: Context,
    private val onChanged: () -> Unit,
    private val busy: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val result = runCatching { EngageApi.undo(log.id) }
        result.onSuccess { toast(context, "Undone"); onChanged() }
            .onFailure { toast(context, it.friendly()) }
        // Runs after both branches because runCatching absorbs the exception, so the busy flag is
        // always cleared.
        busy.value = false
    }
}
