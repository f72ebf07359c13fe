/*
 * Builds two animated report cards and a pill button. The followers card draws expanding rings
 * behind a count that ticks up. The fans card shows the top fan large and the others in a row
 * below. Each card reveals its parts through Rise with growing delays, so the contents appear one
 * after another. Every animated part takes reduceMotion so it can show a still version instead.
 * The ring Canvas reads waveT inside its draw block, so a change in the wave value only redraws
 * the rings and does not rebuild the card.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

private const val CARD_MS = 7000
private val RANGES = listOf("week" to "Week", "month" to "Month", "year" to "Year")
internal val White = Color.White
/**
 * Secondary text colour: white at 72% opacity, used by Body and the names of the smaller fans.
 */
internal val Dim = White.copy(alpha = 0.72f)

@Composable fun Body(s: String) = Text(s, color = Dim, style = MaterialTheme.typography.bodyLarge)

/** New followers in the selected range, with rings behind the count. */
@Composable
fun ColumnScope.Followers(data: TideReportData, rangeLabel: String, showRise: Boolean, reduceMotion: Boolean, waveT: State<Float>) {
    Rise(showRise, 0, reduceMotion) { LicenseTag("FOLLOWERS", ColorsCatalog.GrapeJuice, ColorsCatalog.Ink, "New followers") }
    Spacer(Modifier.height(12.dp))
    Box(Modifier.fillMaxWidth().height(200.dp)) {
        // Three rings spreading from a point left of center; fixed radii when motion is reduced.
        Canvas(Modifier.size(200.dp)) {
            val src = Offset(size.width * 0.32f, size.height / 2f)
            val t = waveT.value
            repeat(3) { i ->
                var phase = (i / 3f + t / 3.2f) % 1f
                // With reduced motion the phases are fixed at 0.25, 0.5 and 0.75, which gives
                // three still rings.
                if (reduceMotion) phase = (i + 1) / 4f
                // Opacity falls in a straight line from 0.22 at phase 0 to nothing at phase 1. A
                // ring therefore fades out at its largest size just before it wraps back to the
                // centre. At phase 0.833 the opacity is about 0.037.
                val a = (1f - phase) * 0.22f
                // The radius runs from 20dp at phase 0 up to 60% of the canvas width plus 20dp.
                val r = (size.width * phase) * 0.6f + 20.dp.toPx()
                drawCircle(White.copy(alpha = a), r, src, style = Stroke(width = 2.dp.toPx()))
            }
        }
        Rise(showRise, 150, reduceMotion) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("+", color = White, style = Huge)
                CountUpText(data.gotFollowers, showRise, reduceMotion, Huge, White)
            }
        }
    }
    Rise(showRise, 400, reduceMotion) {
        // Zero followers gives a message that names the range. One gives the singular wording, and
        // any other count gives the plural.
        Headline(if (data.gotFollowers == 0L) "No new followers this ${rangeLabel}" else if (data.gotFollowers == 1L) "new follower joined your tide" else "new followers joined your tide")
    }
    Spacer(Modifier.height(8.dp))
    Rise(showRise, 600, reduceMotion) { Body(if (data.gotFollowers == 0L) "The tide always turns. Keep posting." else "Say hi — they came for what you make.") }
}

/** Top fans: the first one large, the rest in a row below. */
@Composable
fun ColumnScope.Fans(data: TideReportData, rangeLabel: String, showRise: Boolean, reduceMotion: Boolean) {
    Rise(showRise, 0, reduceMotion) { LicenseTag("FANS", ColorsCatalog.Sunbeam, MaterialTheme.colorScheme.primary, "Your supporters") }
    Spacer(Modifier.height(8.dp))
    Rise(showRise, 100, reduceMotion) { Headline("Who showed up.") }
    Spacer(Modifier.height(24.dp))
    // Calling first() needs at least one entry in fans. The first pair is always treated as the
    // top fan.
    val (topFan, topCount) = data.fans.first()
    Rise(showRise, 250, reduceMotion) {
        Text("#1", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
        AvatarCircle(topFan.initial, topFan.hue, 58, 4, ColorsCatalog.GrapeJuice, label = "#1 fan: ${topFan.name}, ${topCount}")
        Spacer(Modifier.height(8.dp))
        Text(topFan.name, style = MaterialTheme.typography.titleSmall)
        Text("∿ ${topCount}", color = ColorsCatalog.Teal, style = MaterialTheme.typography.labelSmall)
    }
    if (data.fans.size > 1) {
        Spacer(Modifier.height(20.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // The remaining fans appear at delays of 450, 570, 690 ms and so on. These all come
            // after the top fan, which appears at 250 ms.
            data.fans.drop(1).forEachIndexed { i, (fan, count) ->
                Rise(showRise, 450 + i * 120, reduceMotion) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        AvatarCircle(fan.initial, fan.hue, 40, 2, ColorsCatalog.GrapeJuice, label = "Fan ${fan.name}, ${count}")
                        Spacer(Modifier.height(4.dp)); Text(fan.name, color = Dim, style = MaterialTheme.typography.labelSmall)
                        Text("∿ ${count}", style = MaterialTheme.typography.titleSmall)
                    }
                }
            }
        }
    }
}

/** Translucent pill button with an optional icon before the label. */
@Composable
internal fun GlassPill(label: String, trailingIcon: ImageVector?, play: () -> Unit) {
    // clip comes before background and clickable, so the fill and the touch ripple follow the
    // circle shape. padding comes after clickable, so the padded area can also be tapped.
    Row(
        Modifier.height(44.dp).clip(CircleShape).background(White.copy(alpha = 0.18f))
            .border(1.dp, White.copy(alpha = 0.25f), CircleShape)
            .clickable(onClick = play).padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When an icon is given it is drawn before the label, with an 8dp gap. It has no content
        // description, so accessibility services read only the label.
        if (trailingIcon != null) {
            Icon(imageVector = trailingIcon, contentDescription = null, modifier = Modifier.size(18.dp), tint = White)
            Spacer(Modifier.width(8.dp))
        }
        Text(label, color = White, style = MaterialTheme.typography.labelLarge)
    }
}
