/*
 * Shows the player's own standing below a divider. It is built from the rank and score entries of
 * the me map, each passed through long_ before use.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.long_

@Composable
internal fun LazyItemScope.MyScoreItem(
    me: Map<String, Any?>
) {
    HorizontalDivider(Modifier.padding(horizontal = 20.dp))
    // A rank of 3 reads "You: #3 · " followed by fmtScore's rendering of the score.
    Text("You: #" + long_(me["rank"])
            + " · " + fmtScore(long_(me["score"])),
        Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
        style = MaterialTheme.typography.titleSmall)
}
