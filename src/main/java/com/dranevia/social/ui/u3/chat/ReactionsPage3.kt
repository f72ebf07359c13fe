/*
 * Renders the double-tap reaction picker as one Choice row plus a note, and writes the pick back
 * to the chat prefs. The constructor's cur list feeds the options and its prefs only seed the
 * selection. Writes go through the companion: onReactionPicked hands U3Chat.update a copy built by
 * withDoubleTapReaction from the prefs that update supplies, so the constructor's prefs copy is
 * never the one written back.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.settings.Choice
import com.dranevia.social.ui.settings.Note

/**
 * Reactions — pick the emoji a double-tap drops.
 *
 * The choice is stored in `U3ChatPrefs.doubleTapReaction` through [U3Chat.update]. The options are
 * "" ("Off") followed by the distinct entries of [cur].
 *
 * A stored value that's no longer in [cur] is not among the options, so the picker only seeds from
 * it when it's still present, falling back to "Off" otherwise.
 */
/** The double-tap group of the reactions page, as U3ChatPages calls it. */
@Composable
internal fun ColumnScope.DoubleTapSet(cur: List<String>, prefs: U3ChatPrefs) = ReactionsPage3(cur, prefs)(this)

internal class ReactionsPage3(
    private val cur: List<String>,
    private val prefs: U3ChatPrefs,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Off comes first and distinct drops repeats, so a cur of [a, b, a] gives the options ["",
        // a, b].
        val options = listOf("") + cur.distinct()
        // A saved reaction that's since been swapped out isn't among the options and can't be picked,
        // so fall back to Off rather than seed an unselectable value.
        val picked = prefs.doubleTapReaction.takeIf { it.isBlank() || cur.contains(it) }
            ?: ""
        // Every option's label goes through offIfBlank, so the empty option reads Off.
        Choice(
            key = null,
            title = "Reacts with",
            options = options,
            selected = picked,
            format = { offIfBlank(it) },
            note = null,
            onSelect = { onReactionPicked(it) },
        )
        Note("Double-tap again to take the reaction back.")
    }

    companion object {

        /** The [prefs] with the double-tap reaction replaced by [reaction]; "" means Off. */
        fun withDoubleTapReaction(reaction: String, prefs: U3ChatPrefs): U3ChatPrefs =
            prefs.copy(doubleTapReaction = reaction)

        /** Stores the picked double-tap reaction through [U3Chat.update]. */
        fun onReactionPicked(reaction: String) {
            U3Chat.update { withDoubleTapReaction(reaction, it) }
        }

        /** A blank reaction (the "Off" sentinel "") is labelled "Off". */
        fun offIfBlank(reaction: String): String = reaction.ifBlank { "Off" }
    }
}
