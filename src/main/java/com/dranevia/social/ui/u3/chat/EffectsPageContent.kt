/*
 * Renders the surge-effects settings section: a global toggle, one row per saved surge phrase
 * showing its effect label and a remove button, and a draft field with an effect picker plus Add
 * and Restore buttons. The rows and toggle read the U3ChatPrefs snapshot given to the constructor.
 * Every change goes through U3Chat.update with a pure function that returns a copied U3ChatPrefs.
 * The draft phrase and chosen effect live in remembered Compose state, passed as MutableState
 * objects so sendPhrase can read and clear them.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.settings.Choice
import com.dranevia.social.ui.settings.Toggle

/** Effects page: global surge toggle + editable surge-word list + add row. */
/** The Surge words group of the effects page, as U3ChatPages calls it. */
@Composable
internal fun ColumnScope.SurgeWords(prefs: U3ChatPrefs) = with(EffectsPageContent(prefs)) { Content() }

internal class EffectsPageContent(private val prefs: U3ChatPrefs) {
    @Composable
    fun ColumnScope.Content() {
        // The state object is kept as well as the delegate so sendPhrase can clear the draft after
        // adding.
        val draftState = remember { mutableStateOf("") }
        var draft by draftState
        // The picker starts on "confetti" and keeps the user's choice across recompositions and
        // across adds.
        val effState = remember { mutableStateOf("confetti") }
        var eff by effState
        Toggle(null, "Surge words", prefs.surgeOn,
            help = "Words in a message play a full-screen effect on your phone. Others see a normal message.") {
            setSurgeOn(it)
        }
        // Removal is by position: removeSurgeWordAt drops whichever entry sits at index i in the
        // prefs the update receives.
        prefs.surge.forEachIndexed { i, s ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Text("\u201c${s.phrase}\u201d", style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
                // Tapping the effect label previews that row's effect through playEffect, without
                // changing prefs.
                Text(U3EffectArt.label(s.effect), color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.clip(RoundedCornerShape(10)).clickable { playEffect(s) }.padding(8.dp))
                IconButton(onClick = { removeSurgeWordAt(i) }) {
                    RemoveWordLambda(s)
                }
            }
        }
        // Input is capped at 40 characters, so pasting 50 characters keeps only the first 40.
        TextField(draft, { draft = it.take(40) }, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            label = { Text("Add a surge phrase\u2026") }, singleLine = true, shape = RoundedCornerShape(14))
        Choice(null, "Plays", U3EffectArt.ids, eff, { U3EffectArt.label(it) }) { eff = it }
        Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Enabled only when the trimmed draft has at least 2 characters, so " a " stays
            // disabled; sendPhrase checks the same rule again.
            PillButton("Add", enabled = draft.trim().length >= 2, height = 40.dp,
                onClick = { sendPhrase(draftState, effState) })
            // Replaces the whole list with DEFAULT_SURGE, dropping every user-added phrase.
            PillButton("Restore defaults", ghost = true, height = 40.dp, onClick = { restoreDefaultSurge() })
        }
    }

    /** Persist the global surge toggle. */
    private fun setSurgeOn(on: Boolean) {
        U3Chat.update { withSurgeOn(it, on) }
    }

    /** Return prefs with the surge toggle applied. */
    private fun withSurgeOn(p: U3ChatPrefs, on: Boolean): U3ChatPrefs =
        p.copy(surgeOn = on)

    /** Remove the surge word at index `i`. */
    private fun removeSurgeWordAt(i: Int) {
        // Keeps every entry except index i, so an index past the end leaves the list unchanged.
        U3Chat.update { p ->
            p.copy(surge = p.surge.filterIndexed { idx, _ -> idx != i })
        }
    }

    /** Play the effect once for a defined surge word. */
    private fun playEffect(s: SurgeWord) {
        U3Effects.play(s.effect, true)
    }

    /** Add a surge word (phrase + effect) to prefs (replacing existing) and clear the draft. */
    private fun sendPhrase(draft: MutableState<String>, eff: MutableState<String>) {
        // The trimmed text is what gets stored, so surrounding spaces never reach prefs.
        val p = draft.value.trim()
        if (p.length >= 2) {
            // Any entry whose phrase matches case-insensitively is dropped, the new pair is
            // appended, and the list is cut to 40. Re-adding "Congrats" over "congrats" therefore
            // moves it to the end with the new effect, while a new phrase added to a full list of
            // 40 is the one cut.
            U3Chat.update { withSurgeWordReplaced(it, p, eff.value) }
            draft.value = ""
        }
    }

    /** Return prefs with one surge word added (replacing existing), keeping at most 40. */
    private fun withSurgeWordReplaced(p: U3ChatPrefs, phrase: String, eff: String): U3ChatPrefs =
        p.copy(surge = (p.surge.filter { !it.phrase.equals(phrase, ignoreCase = true) } + SurgeWord(phrase, eff))
            .take(40))

    /** Restore the default surge list. */
    private fun restoreDefaultSurge() {
        U3Chat.update { withDefaultSurge(it) }
    }

    /** Return prefs with default surge applied. */
    private fun withDefaultSurge(p: U3ChatPrefs): U3ChatPrefs =
        p.copy(surge = DEFAULT_SURGE)
}
