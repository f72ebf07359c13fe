/*
 * Holds reusable composable lambdas for a player screen: two white icons for playback controls and
 * two section titles for a lazy list. The titles take LazyItemScope as receiver, so they can only
 * be used where a lazy list item body is expected.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Forward10
import androidx.compose.material.icons.rounded.SkipNext
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Sized to 34dp explicitly, while the skip icon keeps Icon's default size, so the two render at
 * different sizes.
 */
internal val forward10Icon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Forward10,
        contentDescription = "Forward 10 seconds",
        modifier = Modifier.size(34.dp),
        tint = Color.White
    )
}

internal val skipNextIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.SkipNext,
        contentDescription = "Next in Current",
        tint = Color.White
    )
}

/**
 * Uses only padding, with no divider, so it suits the first section of the list.
 */
internal val buoysHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Buoys",
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 4.dp),
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * Emits a divider before its title, so the comments section is visibly split from the list content
 * above it; dropping the divider would run the two sections together.
 */
internal val commentsHeader: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(modifier = Modifier.padding(top = 12.dp))
    Text(
        text = "Comments",
        modifier = Modifier.padding(start = 16.dp, top = 12.dp),
        style = MaterialTheme.typography.titleMedium
    )
}
