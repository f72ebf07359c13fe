/*
 * Supplies the confirm button for a section reset: a tap resets that section's stored settings and
 * clears the shared confirmReset flag.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dranevia.social.data.DeviceSettings
import com.dranevia.social.data.SettingsStore

class SectionResetDialogContent(
    private val section: SectionDef,
    private val confirmReset: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val confirmSectionReset = remember(section) { {
            // The data section is reset by replacing device settings with a default DeviceSettings
            // rather than by calling resetSection.
            if (section.id == "data") SettingsStore.updateDevice { DeviceSettings() } else SettingsStore.resetSection(section.id)
            confirmReset.value = false
        } }
        TextButton(onClick = confirmSectionReset) { Text("Reset") }
    }
}
