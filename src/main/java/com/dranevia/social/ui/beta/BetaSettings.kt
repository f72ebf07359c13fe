/*
 * Builds the beta-features settings screen from the shared Beta state. BetaSettingsScreen
 * refreshes beta data once, keeps the Ripple ids that are available to this account, and draws one
 * card per feature with a device-local switch. While a switch is on, FeatureOptions adds that
 * feature's extra controls, chosen by its id. Those controls read current values from Beta.prefs
 * and write back through small setters, each of which passes Beta.update a copy of the prefs with
 * one or a few fields changed. hasRippleBeta uses the same availability filter as the screen, so
 * it is true exactly when the screen would list at least one feature.
 */
package com.dranevia.social.ui.beta

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Focus
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.games.GamesApp
import com.dranevia.social.ui.settings.Choice
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.Toggle
import com.dranevia.social.ui.u5b.U5bBeta
import com.dranevia.social.ui.u5b.U5bBetaOptions

/** Whether at least one Ripple beta feature is available to this account. */
fun hasRippleBeta(): Boolean = Beta.RIPPLE_IDS.any { Beta.available(it) }

/** The extra options of a single beta feature. */
@Composable
fun BetaFeatureOptions(id: String) {
    // Delegates to the private FeatureOptions, so callers outside this screen get the same
    // controls that appear under an enabled feature card.
    FeatureOptions(id)
}

/** Extra options for a single beta feature; the screen shows them once the feature is switched on here. */
@Composable
private fun FeatureOptions(id: String) {
    // Controls show values from Beta.prefs, but changes go through the setters at the bottom,
    // which call Beta.update, never through p. An id with no matching branch below draws nothing.
    val p = Beta.prefs
    when (id) {
        "ripple.focus_mode" -> {
            HorizontalDivider(
                Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)
            )
            Toggle(
                null, "Hide counts", p.focusHideCounts,
                "Likes, views and followers stay hidden everywhere",
                onCheckedChange = { setHideCounts(it) }
            )
            Choice(
                null,
                "Daily feed time",
                LIMITS,
                p.focusLimitMin,
                ::limitLabel,
                "Home and Shorts. When it's up, the feeds rest until tomorrow.",
                { setFocusLimitMin(it) }
            )
            // Integer division truncates to whole minutes: 119,999 ms gives 1, and anything under
            // 60,000 ms gives 0.
            val used = (Focus.usedMs / 60_000L).toInt()
            // limitLabel(0) would read "No limit", so takeIf swaps in "under a minute" when used
            // is 0. For example, 75 minutes reads "Used today: 1 h 15". The extra-minutes part is
            // appended only when Focus.extraMin is positive.
            Note(
                "Used today: " + (limitLabel(used).takeIf { used > 0 } ?: "under a minute") +
                    if (Focus.extraMin > 0L) " · ${Focus.extraMin} extra min" else ""
            )
        }

        "ripple.break_reminders" -> {
            HorizontalDivider(
                Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)
            )
            Choice(
                null,
                "Remind me after",
                BREAKS,
                p.breakEveryMin,
                { formatMinutes(it) },
                "Of continuous scrolling in Home or Shorts",
                { setBreakEveryMin(it) }
            )
        }

        "ripple.reading_mode" -> {
            Note("Look for the Reader button on long posts and Pool posts. " +
                    "Font, size, width and background are in the reader's Aa menu.")
            Row(Modifier.padding(horizontal = 8.dp)) {
                TextButton(onClick = { applyReaderPreset() }) { Text("Reset reader style") }
            }
        }

        "ripple.games" -> {
            Note(
                "22 built-in games, leaderboards, chat challenges and games people " +
                    "made. Find it with the controller button at the top of Home."
            )
            Row(Modifier.padding(horizontal = 8.dp)) {
                TextButton(onClick = { openGames() }) { Text("Open games") }
            }
        }

        "ripple.comment_stickers" -> Note(
            "Tap the smiley in any comment box to send a sticker. Everyone sees " +
                "stickers in comments, even without this beta."
        )

        in U5bBeta.IDS -> U5bBetaOptions(id)

        "ripple.autoscroll_shorts" -> {
            HorizontalDivider(
                Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)
            )
            Toggle(
                null, "Auto-scroll", p.autoScroll,
                "Same as the Auto chip at the top of Shorts",
                onCheckedChange = { setAutoScroll(it) }
            )
        }
    }
}

/**
 * Daily limits in minutes, where 0 means no limit, as limitLabel shows. BREAKS holds reminder
 * intervals in minutes.
 */
private val LIMITS = listOf(0, 15, 30, 45, 60, 90, 120)
private val BREAKS = listOf(10, 20, 30, 45)

/**
 * Worked values: 0 gives "No limit", 45 gives "45 min", 120 gives "2 h", and 90 gives "1 h 30". It
 * also labels minutes used, not only limit choices.
 */
private fun limitLabel(min: Int): String = when {
    min == 0 -> "No limit"
    min < 60 -> "$min min"
    min % 60 == 0 -> "${min / 60} h"
    else -> "${min / 60} h ${min % 60}"
}

private fun formatMinutes(m: Int): String = "$m min"

// ---------- the screen ----------

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BetaSettingsScreen() {
    // The Unit key runs the refresh once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { Beta.refresh() }

    // Same filter as hasRippleBeta. It keeps the order of RIPPLE_IDS, which is the order the cards
    // appear in.
    val mine = Beta.RIPPLE_IDS.filter { Beta.available(it) }

    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        topBar = { TopAppBar(title = { Text("Beta features") }) }
    ) { pad ->
        if (mine.isEmpty()) {
            EmptyState(
                "No beta features yet",
                "Early features show up here when Ripple's owner gives them " +
                        "to you or releases them to everyone.",
                Modifier.padding(pad)
            )
            // Returning from the Scaffold content lambda leaves the empty state as the only body
            // and skips the card list below.
            return@Scaffold
        }

        Column(
            Modifier.fillMaxSize().padding(pad)
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(bottom = 24.dp)
        ) {
            Note(
                "These are still being tested and can change or go away. Switches here " +
                    "are for this device only." + if (Beta.owner) " You're the owner, so you get every feature." else ""
            )

            // Availability decides whether a card is shown at all; Beta.localOn decides only
            // whether its switch is on.
            mine.forEach { id ->
                val feature = Beta.features.firstOrNull { it.id == id }
                // An id with no entry in Beta.features still gets a card, titled by its raw id,
                // with an empty description and no tag.
                val name = feature?.name ?: id
                val on = Beta.localOn(id)
                Spacer(Modifier.height(8.dp))
                // One rounded card per feature: its switch, then its options while it is on.
                Column(
                    Modifier.padding(horizontal = 12.dp).fillMaxWidth()
                        .clip(RoundedCornerShape(20))
                        .background(MaterialTheme.colorScheme.surfaceContainerLow)
                        .padding(vertical = 4.dp)
                ) {
                    // With description "Calmer feed" and everyone true, the subtitle is "Calmer
                    // feed · Released to everyone". everyone is checked before granted, so it wins
                    // when both are true. A null description leaves the subtitle starting with " ·
                    // ".
                    val subtitle = (feature?.description ?: "") + when {
                        feature?.everyone == true -> " · Released to everyone"
                        feature?.granted == true -> " · Early access"
                        else -> ""
                    }
                    Toggle(null, name, on, subtitle, onCheckedChange = { Beta.setLocal(id, it) })
                    // Options are composed only while the local switch is on, so turning it off
                    // removes them from the card.
                    if (on) FeatureOptions(id)
                }
            }
        }
    }
}

// ---------- writes ----------

private fun setAutoScroll(on: Boolean) = Beta.update { it.copy(autoScroll = on) }
/**
 * Like setAutoScroll above, each setter hands Beta.update a lambda that copies the current prefs
 * with a single field changed.
 */
private fun setFocusLimitMin(min: Int) = Beta.update { it.copy(focusLimitMin = min) }
private fun setBreakEveryMin(min: Int) = Beta.update { it.copy(breakEveryMin = min) }
private fun setHideCounts(on: Boolean) = Beta.update { it.copy(focusHideCounts = on) }
/**
 * The preset writes the four reader style fields in one update, and also turns the reader on.
 */
private fun applyReaderPreset() =
    Beta.update { it.copy(local = it.local + (Beta.READER to true), readerSerif = true, readerSize = 19, readerWidth = 1, readerBg = "paper") }
private fun openGames() = GamesApp.open("")
