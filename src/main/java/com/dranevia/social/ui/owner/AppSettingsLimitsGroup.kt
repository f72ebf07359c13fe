/*
 * Lists three numeric upload and posting limits as read-only rows; tapping one writes that field's
 * key into editSetting instead of editing the value here.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dranevia.social.ui.settings.SRow

private class AppSettingsLimitsGroup(private val cfg: State<AppSettings>, private val editSetting: MutableState<String?>) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Each value string is built from cfg during composition, so a changed limit appears as
        // soon as the settings state updates.
        SRow(null, "Max short length", "${cfg.value.maxVideoSeconds} s", { editSetting.value = "maxVideoSeconds" })
        SRow(null, "Max upload size", "${cfg.value.maxUploadMB} MB", { editSetting.value = "maxUploadMB" })
        SRow(null, "Posts per day per user", "${cfg.value.dailyPostLimit}", { editSetting.value = "dailyPostLimit" })
    }
}
