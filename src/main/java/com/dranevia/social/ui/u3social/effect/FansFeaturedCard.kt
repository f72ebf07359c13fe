/*
 * Draws the top fan's full-width hero card. It shows a 72dp avatar beside a text column with a
 * fixed label, the fan's display name, and their handle with the like count. Tapping anywhere on
 * the card pushes that user's profile screen, and a blank display name falls back to the username
 * wherever it is shown.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.Fmt

/** The top fan's hero card. */
@Composable
internal fun FansFeaturedCard(user: EffectUser, likes: Long) {
    // Padding comes after clickable, so the touch target spans the whole glass card, including its
    // 16dp inset.
    Row(
        Modifier.fillMaxWidth()
            .glassCard()
            .clickable { Nav.push(Screen.Profile(user.id)) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Gets the same blank-name fallback as the title below, so the avatar and the heading
        // always show the same name.
        Avatar(user.snap.avatar, user.snap.name.ifBlank { user.snap.username }, 72.dp)
        Spacer(Modifier.width(14.dp))
        // Weight 1 gives the column only the width left after the avatar and spacer, which lets
        // long names ellipsize instead of overflowing the row.
        Column(Modifier.weight(1f)) {
            Text("Your biggest fan", style = MaterialTheme.typography.labelLarge, color = Dim)
            Text(
                user.snap.name.ifBlank { user.snap.username },
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.ExtraBold),
                color = White,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The handle and the formatted like count share one line, cut to a single ellipsized
            // line.
            Text(
                "@${user.snap.username} · ${Fmt.count(likes, "like")}",
                style = MaterialTheme.typography.bodyMedium,
                color = Dim,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
