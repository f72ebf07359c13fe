/*
 * Renders one page of a tide report summary. TidePage paints a two-colour vertical gradient that
 * shifts with a shared phase value, picks the content composable for the given card, and pins a
 * footer with the report's date span. The active and reduce flags are passed unchanged into every
 * content piece, which hands them to Rise, rememberEnter and CountUpText along with per-element
 * delays. Tags draws one bar per tag, each scaled against the largest count and growing in on a
 * staggered delay.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.theme.LocalBrand

/**
 * Shared text colours: White for primary text and icons, Dim for labels and secondary lines.
 */
internal val White = Color.White
/**
 * Dim is the same white at 72% opacity, so it takes on the tint of whatever gradient sits behind
 * it.
 */
internal val Dim = White.copy(alpha = 0.72f)

/** A glass card holding an icon, a counting-up number and its label. */
@Composable
fun StatGlass(
    icon: ImageVector,
    value: Long,
    label: String,
    active: Boolean,
    reduce: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier.glassCard().padding(16.dp)) {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it and rely on the label text.
        Icon(icon, null, Modifier.size(20.dp), tint = White)
        Spacer(Modifier.height(8.dp))
        // The number gets the bold headline style and the same active and reduce flags as the rest
        // of the page.
        CountUpText(
            value,
            active,
            reduce,
            MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
            White,
        )
        Text(label, color = Dim, style = MaterialTheme.typography.labelLarge)
    }
}

/**
 * Adds the tag section to the page's column. The heading and title rise in with delays of 0 and
 * 100, and then each tag gets a name and count row above a proportional bar.
 */
@Composable
private fun ColumnScope.Tags(data: TideReportData, word: String, active: Boolean, reduce: Boolean) {
    Rise(active, 0, reduce) {
        Text("Top tags", color = Dim, style = MaterialTheme.typography.labelLarge)
    }
    Spacer(Modifier.height(8.dp))
    Rise(active, 100, reduce) {
        Text(
            "What your posts were about",
            color = White,
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
        )
    }
    Spacer(Modifier.height(24.dp))
    // Each bar's length is the tag's post count relative to the most-used tag.
    val maxCount = data.tags.maxOf { it.second }.coerceAtLeast(1L)
    data.tags.forEachIndexed { i, (tag, count) ->
        val grow = rememberEnter(active, i * 120 + 250, reduce, 800)
        Column(Modifier.padding(vertical = 7.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "#$tag",
                    Modifier.weight(1f),
                    color = White,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(Fmt.count(count, "post"), color = Dim, style = MaterialTheme.typography.labelLarge)
            }
            Spacer(Modifier.height(6.dp))
            // The clipped, faint full-width box is the track, and the filled bar is drawn into it
            // from the left edge. grow.value is read only inside drawBehind, so animation frames
            // redraw the bar without recomposing the row.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(CircleShape)
                    .background(White.copy(alpha = 0.14f))
                    .drawBehind {
                        // The leading tag is drawn at full strength, the rest slightly dimmer.
                        val color = White.copy(alpha = if (i == 0) 1f else 0.75f)
                        // For example, a count of 30 against a top count of 60 on a 200px track
                        // gives full = 100px, and at grow 0.5 the drawn width is 50px.
                        val full = count.toFloat() / maxCount * size.width
                        // A radius of half the bar's height rounds the fill's ends to match the
                        // circular clip of the track.
                        val radius = size.height / 2
                        drawRoundRect(
                            color = color,
                            size = Size(grow.value * full, size.height),
                            cornerRadius = CornerRadius(radius, radius),
                        )
                    },
            )
        }
    }
}

/** One page of the tide report: the card's backdrop, its content and the footer line. */
@Composable
internal fun TidePage(
    card: TideCard,
    data: TideReportData,
    active: Boolean,
    reduce: Boolean,
    phase: State<Float>,
    onDone: () -> Unit,
) {
    val brand = LocalBrand.current
    val (top, bottom) = colorsFor(card, brand.deep, brand.vivid)
    val word = rangeWord(data.range)
    Box(
        Modifier
            .fillMaxSize()
            .drawBehind {
                // phase.value is read in the draw phase, so phase changes only repaint the
                // backdrop. At phase 1 on a 1000px-tall page, startY is -100, which moves the
                // colour blend upward by a tenth of the height.
                drawRect(
                    Brush.verticalGradient(
                        listOf(top, bottom),
                        startY = -size.height * 0.1f * phase.value,
                    ),
                )
            },
    ) {
        // The 72dp bottom padding keeps centred content clear of the footer row that overlays the
        // bottom of the Box.
        Column(
            Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .padding(top = 96.dp, bottom = 72.dp)
                .padding(horizontal = 28.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            // The when covers every TideCard. TopPost and TopShort show nothing when their data is
            // null, which leaves only the backdrop and footer. Followers is the only card that
            // also receives phase.
            when (card) {
                TideCard.Intro -> Intro(data, word, active, reduce)
                TideCard.Outro -> Outro(word, active, reduce, onDone)
                TideCard.Got -> Got(data, word, active, reduce)
                TideCard.Followers -> Followers(data, word, active, reduce, phase)
                TideCard.Made -> Made(data, word, active, reduce)
                TideCard.TopPost -> data.topPost?.let { TopPost(it, word, active, reduce) }
                TideCard.TopShort -> data.topShort?.let { TopShort(it, word, active, reduce) }
                TideCard.Time -> Time(data, active, reduce)
                TideCard.Fans -> Fans(data, word, active, reduce)
                TideCard.Tags -> Tags(data, word, active, reduce)
            }
        }
        // The footer is aligned to the bottom of the Box above the backdrop. The weighted Spacer
        // pushes the date span to the right edge.
        Row(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 24.dp, vertical = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Ripple \u00b7 Tide Report",
                color = Dim,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            Spacer(Modifier.weight(1f))
            Text(dateSpan(data), color = Dim, style = MaterialTheme.typography.labelMedium)
        }
    }
}
