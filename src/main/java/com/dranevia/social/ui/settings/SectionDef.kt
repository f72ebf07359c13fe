package com.dranevia.social.ui.settings

import androidx.compose.ui.graphics.vector.ImageVector
import com.dranevia.social.data.DeviceSettings
import com.dranevia.social.data.RippleSettings

/**
 * One section of Settings: its id, title, icon and the one-line summary built from the current
 * synced and device settings.
 */
data class SectionDef(
    val id: String,
    val title: String,
    val icon: ImageVector,
    val summary: (RippleSettings, DeviceSettings) -> String,
)
