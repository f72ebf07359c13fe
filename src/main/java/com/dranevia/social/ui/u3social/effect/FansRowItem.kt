/*
 * Draws one fan as a compact, centered vertical tile with a 56dp avatar, the handle and a
 * formatted like count. The tile is clipped to 14dp rounded corners, and tapping it pushes that
 * user's profile screen.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.Fmt

/** A single fan's compact tile. */
@Composable
internal fun FansRowItem(user: EffectUser, likes: Long) {
    // Clip comes before clickable, so the press ripple stays inside the rounded corners. Padding
    // after it keeps the 6dp border tappable.
    Column(
        Modifier.clip(RoundedCornerShape(14.dp))
            .clickable { Nav.push(Screen.Profile(user.id)) }
            .padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A blank display name falls back to the username, so a name of only spaces passes the
        // username instead.
        Avatar(user.snap.avatar, user.snap.name.ifBlank { user.snap.username }, 56.dp)
        Spacer(Modifier.height(6.dp))
        // The fixed 72dp width caps the handle, so a long one ellipsizes instead of widening the
        // tile.
        Text(
            "@${user.snap.username}",
            style = MaterialTheme.typography.labelMedium,
            color = White,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.width(72.dp),
        )
        // The like count has no width or line limit, unlike the handle above it.
        Text(
            Fmt.count(likes, "like"),
            style = MaterialTheme.typography.labelSmall,
            color = Dim,
        )
    }
}
