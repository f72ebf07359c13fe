/*
 * Draws the break prompt as loose children with no container of its own, so the caller's layout
 * decides how they stack and align. Each button first reports the user's choice to Focus and only
 * then calls the caller's callback, which leaves closing the card to the caller.
 */
package com.dranevia.social.ui.beta

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import android.content.Context
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Focus
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.Haptics
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** Time for a mini-break. */
@Composable
internal fun BreakCardContent(
    accent: Color,
    motion: Boolean,
    fg: Color,
    sub: Color,
    ctx: Context,
    onBreak: () -> Unit,
    onKeepGoing: () -> Unit,
) {
    BreathingRing(accent, motion)
    Spacer(Modifier.height(14.dp))
    Text(
        "Take a break?",
        color = fg,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.headlineSmall,
    )
    Spacer(Modifier.height(6.dp))
    // The minute count is read from Beta.prefs.breakEveryMin at composition, so a value of 20
    // reads "for 20 minutes".
    Text(
        "You've been scrolling for ${Beta.prefs.breakEveryMin} minutes. Look up, stretch, have some water — it'll all still be here.",
        color = sub,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
    Spacer(Modifier.height(18.dp))
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The haptic tick and Focus.takeBreak run before onBreak, so Focus is updated before the
        // caller reacts.
        PillButton("Take a break", onClick = {
            Haptics.tick(ctx); Focus.takeBreak(); onBreak()
        }, primary = true, height = 44.dp)
        // Unlike the primary button, this one gives no haptic tick; Focus.snoozeBreak runs before
        // onKeepGoing.
        TextButton(onClick = { Focus.snoozeBreak(); onKeepGoing() }) {
            Text("Keep going", color = accent)
        }
    }
}
