/*
 * Renders one settings page into the caller's column as a ColumnScope invoke extension, so the
 * caller runs it inside its own Column. Each profile row hands upd a function that copies U3Look
 * with the new profile, then plays a preview built from that same copy. The slider hands upd a
 * copy with the strength rounded. All edits are pure copies made by the companion helpers.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.SliderSetting
import kotlin.math.roundToInt

/**
 * Motion page: the list of haptic profiles, the "Vibration strength"
 * slider and a closing note. Tapping a row or its radio button stores
 * the profile and plays a preview with it.
 */
internal class U3MotionPageHapticPicker(
    private val look: U3Look,
    private val context: Context,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // There is one row per HapticProfile entry, in declaration order, and the radio is marked
        // only where the entry equals look.haptic.
        HapticProfile.entries.forEach { haptic ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { previewHapticFromTap(context, look, haptic) })
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = haptic == look.haptic,
                    onClick = { previewHapticFromSelect(context, look, haptic) },
                )
                Column {
                    Text(haptic.label, style = MaterialTheme.typography.bodyLarge)
                    Text(
                        haptic.sub,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }

        // The slider reports raw values from 0.3 to 2, and formatPercent shows them as 30% to
        // 200%.
        SliderSetting(
            null,
            title = "Vibration strength",
            value = look.hapticStrength,
            onValueChange = { onStrengthChanged(it) },
            valueRange = 0.3f..2f,
            format = { formatPercent(it) },
        )

        Note("Tap a feel to try it. Turn vibration off completely in Accessibility.")
    }

    /**
     * The preview look is this look with the tapped profile swapped in, so the vibration uses the
     * new profile whatever look.haptic held when the page was composed. The parameters shadow the
     * class fields of the same names.
     */
    private fun previewHapticFromTap(context: Context, look: U3Look, haptic: HapticProfile) {
        upd { it.withHapticProfile(haptic) }
        U3Haptics.play(context, press = true, look = look.withHapticProfile(haptic))
    }

    private fun previewHapticFromSelect(context: Context, look: U3Look, haptic: HapticProfile) {
        upd { it.withHapticProfileFromSelect(haptic) }
        U3Haptics.play(context, press = true, look = look.withHapticProfileFromSelect(haptic))
    }

    /**
     * Every movement is stored after rounding: 1.34 becomes 13.4, rounds to 13 and is stored as
     * 1.3.
     */
    private fun onStrengthChanged(value: Float) {
        upd { it.withRoundedStrength(value) }
    }

    companion object {
        /**
         * Rounds to a whole percent, so 1.25 gives 125%.
         */
        private fun formatPercent(value: Float) = "${(value * 100).roundToInt()}%"

        private fun U3Look.withHapticProfile(haptic: HapticProfile) = copy(haptic = haptic)

        private fun U3Look.withHapticProfileFromSelect(haptic: HapticProfile) = copy(haptic = haptic)

        // Strength is kept to one decimal place.
        private fun U3Look.withRoundedStrength(value: Float) = copy(
            hapticStrength = (value * 10).roundToInt() / 10f,
        )
    }
}
