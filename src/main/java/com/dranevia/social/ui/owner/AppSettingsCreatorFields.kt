/*
 * Shows one row per creator minimum with its value from the app config, and tapping a row hands a
 * key for that field to appSettingsEdit.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.settings.SRow

// Content of the creator-minimums group in the app settings.
class AppSettingsCreatorFields(private val cfg: androidx.compose.runtime.State<Map<String, Any?>>, private val edit: androidx.compose.runtime.MutableState<Any?>) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // A missing minimum shows as 0, and the key passed on is prefixed, for example
        // "creator_ageDays".
        listOf("followers" to "Followers", "posts" to "Posts",
                    "ageDays" to "Account age (days)").forEach { (k, label) ->
                    SRow(null, label, "${appSettingsConfig(cfg).creatorMin[k] ?: 0L}", onClick = { appSettingsEdit(edit, "creator_$k") })
                }
    }
}
