/*
 * Builds the Effects settings page. A toggle is bound to prefs.effects and writes through
 * U3Chat.update, a scrolling row offers preview buttons drawn from U3EffectArt.all, and a note
 * appears when the accessibility reduce-motion setting is on.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.Toggle

/** The Effects page: master toggle, a row of the full-screen effects (tap to preview), and a note when reduce motion blocks them. */
@Composable
internal fun ColumnScope.SendEffects(
    prefs: U3ChatPrefs,
    settings: RippleSettings,
) {
    val on = prefs.effects
    Toggle(
        null,
        "Play effects",
        on,
        "Full-screen effects that friends send from Sonar (Send with effect), and your Surge words",
    ) { enabled -> U3Chat.update { it.copy(effects = enabled) } }
    Note("Tap one to preview it.")
    // The preview row is drawn whatever the toggle's state, so previews stay tappable even while
    // Play effects is off.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each entry is split into the name passed to U3Effects.play and the label shown on the
        // button; every preview passes true as play's second argument.
        for ((name, label) in U3EffectArt.all) {
            PillButton(
                label,
                { U3Effects.play(name, true) },
                compact = true,
                height = 40.dp,
            )
        }
    }
    // This reads settings.a11y.reduceMotion directly rather than prefs.effects, so the note can
    // appear while the toggle above is on.
    if (settings.a11y.reduceMotion) {
        Note("Reduce motion is on, so effects don't play.")
    }
}
