/*
 * Renders the general block of app settings inside a Column, reading every shown value from cfg on
 * each recomposition. Toggles save at once through saveAppSettings with a one-field map. Text and
 * number rows only set editSetting to the field's key, leaving the actual edit to whatever
 * observes that state.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dranevia.social.ui.settings.SRow
import com.dranevia.social.ui.settings.Toggle
import kotlinx.coroutines.CoroutineScope

private class AppSettingsGeneralGroup(
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val cfg: State<AppSettings>,
    private val editSetting: MutableState<String?>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Toggle(
            null,
            "Maintenance mode",
            cfg.value.maintenance,
            "Everyone except staff sees a maintenance screen",
        ) { saveAppSettings(scope, ctx, "maintenance", mapOf("maintenance" to it)) }
        // ifBlank only changes what is shown: a blank or whitespace-only message displays the
        // placeholder, and the stored value stays untouched.
        SRow(null, "Maintenance message", cfg.value.maintenanceMessage.ifBlank { "Default message" },
            { editSetting.value = "maintenanceMessage" })
        SRow(null, "Announcement banner", cfg.value.announcement.ifBlank { "None" },
            { editSetting.value = "announcement" })
        Toggle(null, "Sign-ups open", cfg.value.signupsOpen, "Turn off to stop new accounts") {
            saveAppSettings(scope, ctx, "signups", mapOf("signupsOpen" to it))
        }
        SRow(null, "Minimum app version", "Version code ${cfg.value.minVersion} · older apps show an update screen",
            { editSetting.value = "minVersion" })
    }
}
