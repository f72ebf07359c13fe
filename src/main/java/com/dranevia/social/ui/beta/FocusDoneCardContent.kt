/*
 * Draws the limit-reached card as loose children for the caller's layout: an animated waves strip,
 * a heading, a message built from Beta.prefs.focusLimitMin, and two actions. The accent colour
 * follows the theme mode, using brand.light when dark and the scheme's primary otherwise. The
 * one-time extension goes through Focus.fiveMore, and the settings link pushes a screen through
 * Nav.
 */
package com.dranevia.social.ui.beta

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Focus
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.Haptics
import com.dranevia.social.ui.theme.Brand

/**
 * The "you're done for today" card: the [CalmWaves] backdrop, the day's feed limit, "5 more minutes"
 * and a link to the focus settings. Messages, the profile and search keep working.
 */
@Composable
private fun FocusDoneCardContent(
    dark: Boolean,
    brand: Brand,
    motion: Boolean,
    fg: Color,
    sub: Color,
    ctx: Context,
) {
    val accent = if (dark) brand.light else MaterialTheme.colorScheme.primary
    CalmWaves(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        color = accent,
        motion = motion,
    )
    Spacer(Modifier.height(16.dp))

    Text(
        "You're done for today",
        color = fg,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall,
    )
    Spacer(Modifier.height(8.dp))
    val limit = Beta.prefs.focusLimitMin
    // Only whole hours read as hours: 60 gives "1 hour", 120 gives "2 hours", while 90 gives "90
    // minutes" because 90 % 60 is 30.
    val limitLabel = if (limit >= 60 && limit % 60 == 0) "${limit / 60} hour" + if (limit > 60) "s" else "" else "$limit minutes"
    Text(
        "You've had your $limitLabel of feed time. The feeds will be here tomorrow — messages, your profile and search still work.",
        color = sub,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
    Spacer(Modifier.height(20.dp))
    // The haptic tick runs before Focus.fiveMore; this composable does not hide the card itself.
    PillButton("5 more minutes", onClick = { Haptics.tick(ctx); Focus.fiveMore() }, primary = true, height = 44.dp)
    // Pushes the settings page keyed "beta" with no haptic tick, leaving this card in place
    // underneath.
    TextButton(onClick = { Nav.push(Screen.SettingsPage("beta")) }) {
        Text("Focus settings", color = if (dark) brand.light else MaterialTheme.colorScheme.primary)
    }
}
