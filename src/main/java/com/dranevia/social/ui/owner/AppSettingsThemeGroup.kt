/*
 * Offers the names of colorPresets as choices for the default theme and saves the picked name
 * under defaultPreset.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.dranevia.social.ui.settings.Choice
import com.dranevia.social.ui.theme.colorPresets
import kotlinx.coroutines.CoroutineScope

private class AppSettingsThemeGroup(private val scope: CoroutineScope, private val ctx: Context, private val cfg: State<AppSettings>) {
    @Composable
    operator fun ColumnScope.invoke() {
        val presetNames = colorPresets.map { it.name }
        // Both the options and the stored value are plain preset names, so the label mapper passes
        // each name through unchanged.
        Choice(null, "Default theme preset", presetNames, cfg.value.defaultPreset, { it }) {
            saveAppSettings(scope, ctx, "defaultPreset", mapOf("defaultPreset" to it))
        }
    }
}
