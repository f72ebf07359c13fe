/*
 * Edits the blocked-word list with WordListEditor and saves it on every change.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.ColumnScope
import com.dranevia.social.data.OwnerData
import com.dranevia.social.ui.settings.WordListEditor
import kotlinx.coroutines.CoroutineScope

private class AppSettingsWordsGroup(
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val cfg: State<AppSettings>,
) {
    @Composable
    fun ColumnScope.invoke() {
        WordListEditor(
            title    = "Blocked words",
            subtitle = "Posts, comments and messages containing these are rejected by the server",
            words    = cfg.value.blockedWords,
            label    = "Add a word",
            onChange = { words ->
                val rx = OwnerData.blockedRegex(words)
                saveAppSettings(scope, ctx, "blockedWords",
                    mapOf("blockedWords" to words, "blockedRegex" to rx))
            },
        )
    }
}
