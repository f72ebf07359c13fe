/*
 * Lists each preset from REACTION_SETS and then the Ripple set as rows that preview the emoji. A
 * click writes the chosen list into the U3Chat preferences.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.settings.SRow

// Preset reaction sets followed by the Ripple set.
@Composable
internal fun ColumnScope.ReadyMadeSets(cur: List<String>) {
    REACTION_SETS.forEach { (name, set) ->
        SRow(null, name, set.joinToString("  "),
            onClick = {
                U3Chat.update { prefs ->
                    prefs.copy(quickReactions = set, doubleTapReaction = if (prefs.doubleTapReaction.isBlank()) "" else set.first())
                }
            }) { ReactionsPageInUseLabel(set, cur) }
    }
    SRow(null, "Ripple", RIPPLE_REACTIONS.joinToString("  "),
        onClick = { U3Chat.update { it.copy(quickReactions = RIPPLE_REACTIONS) } }) {
        ReactionsPageRippleLabel(cur)
    }
}
