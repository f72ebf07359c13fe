/*
 * Builds the animated slides of a tide report recap: a summary of what the user made, a closing
 * slide with a Done button, and a row of stats for a single post. Every visible element is wrapped
 * in Rise with its own delay, so items fade and slide in one after another. The active and reduce
 * flags are passed unchanged from each slide down to every Rise and CountUpText, so one pair of
 * values drives the whole entrance.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.Fmt
import java.util.Locale

private val White = Color.White
/**
 * Secondary colour for kickers, stat labels and icons: white at 72% alpha, set against full White
 * for headline numbers.
 */
private val Dim = White.copy(alpha = 0.72f)

@Composable
fun Kicker(text: String) {
    // Locale.ROOT keeps the uppercasing the same on every device, so locale-specific rules such as
    // Turkish dotted i do not change the label.
    Text(
        text.uppercase(Locale.ROOT),
        color = Dim,
        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold, letterSpacing = 2.sp),
    )
}

@Composable
fun ColumnScope.Made(data: TideReportData, word: String, active: Boolean, reduce: Boolean) {
    Rise(active, 0, reduce) {
        Kicker("What you made")
    }
    Spacer(Modifier.height(8.dp))
    // Only posts and shorts count as things made; comments and likes given appear as cards but not
    // in this total. A total of zero swaps in an invitation that uses word instead.
    val made = data.posts + data.shorts
    Rise(active, 100, reduce) {
        Headline(
            if (made == 0L) "Next $word, make a splash"
            else "You put ${Fmt.count(made, "new thing")} in the water"
        )
    }
    Spacer(Modifier.height(24.dp))
    // The four stats are chunked into pairs, giving a two-by-two grid of equal-width cards.
    listOf(
        "Posts" to data.posts,
        "Shorts" to data.shorts,
        "Comments" to data.comments,
        "Likes given" to data.likesGiven,
    ).chunked(2).forEachIndexed { rowIndex, items ->
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items.forEachIndexed { col, (label, n) ->
                Box(modifier = Modifier.weight(1f)) {
                    // Stat cards enter one after another, row by row.
                    Rise(active, (rowIndex * 2 + col) * 140 + 250, reduce) {
                        Column(modifier = glassCard(Modifier.fillMaxWidth()).padding(16.dp)) {
                            CountUpText(
                                n, active, reduce,
                                MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.Bold),
                                White,
                            )
                            Text(label, color = Dim, style = MaterialTheme.typography.labelLarge)
                        }
                    }
                }
            }
        }
        // This spacer follows every row, including the last, so 12dp always trails the grid.
        Spacer(Modifier.height(12.dp))
    }
}

@Composable
fun ColumnScope.Outro(word: String, active: Boolean, reduce: Boolean, onDone: () -> Unit) {
    Rise(active, 0, reduce) {
        Kicker("That's a wrap")
    }
    Spacer(Modifier.height(28.dp))
    Rise(active, 150, reduce) {
        Headline("Thanks for riding the tide")
    }
    Spacer(Modifier.height(10.dp))
    Rise(active, 300, reduce) {
        Body("Keep making waves. See you next $word.")
    }
    Spacer(Modifier.height(32.dp))
    // The Done pill has the largest delay, so the button appears only after the closing text. It
    // passes onDone straight through.
    Rise(active, 500, reduce) {
        GlassPill("Done", Icons.Rounded.Check, onDone)
    }
}

@Composable
fun PostStats(post: Post) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        listOf(
            Icons.Outlined.Visibility to post.counts.views,
            Icons.Outlined.ThumbUp to post.counts.up,
            Icons.Outlined.ChatBubbleOutline to post.counts.comments,
        ).forEach { (icon, n) ->
            Icon(icon, null, Modifier.size(16.dp), tint = Dim)
            // The leading space separates the formatted count from its icon.
            Text(" " + Fmt.count(n), color = White, style = MaterialTheme.typography.labelLarge)
            Spacer(Modifier.width(16.dp))
        }
    }
}

// Fades the content in and slides it up as the enter progress goes from 0 to 1.
@Composable
fun Rise(
    active: Boolean,
    delay: Int,
    reduce: Boolean,
    content: @Composable () -> Unit
) {
    // k is the enter progress for this delay. Its value is read inside the graphicsLayer block, so
    // alpha and offset follow it there.
    val k = rememberEnter(active, delay, reduce)
    Box(modifier = Modifier.graphicsLayer {
        alpha = k.value
        // The offset is 26dp converted to pixels and scaled by the remaining progress. At k=0
        // content sits 26dp low, at 0.5 it sits 13dp low, and at 1 it is in place.
        translationY = density * 26 * (1f - k.value)
    }, propagateMinConstraints = false) { content() }
}
