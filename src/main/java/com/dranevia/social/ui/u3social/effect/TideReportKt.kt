/*
 * Composable pages and a dial for a recap screen drawn in white over a backdrop supplied by the
 * caller. Each page stacks its elements in a column, and each element is wrapped in Rise with the
 * same active and reduce flags and a rising second argument (0, 100, 200 and so on), which sets
 * the order in which the elements enter. HourDial paints a 24-hour ring on a Canvas and scales its
 * arcs by one entry value from rememberEnter.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChatBubble
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

import com.dranevia.social.data.Session
import com.dranevia.social.ui.common.Avatar

private val White = Color.White
/**
 * Secondary text colour, White at 72% alpha, used for the "peak hour" caption.
 */
private val Dim = White.copy(alpha = 0.72f)

// Page showing the views, likes and comments your posts received.
@Composable
private fun Got(
    columnScope: ColumnScope,
    data: TideReportData,
    word: String,
    active: Boolean,
    reduce: Boolean
) {
    Rise(active, 0, reduce) { ArcMark() }
    Spacer(Modifier.height(8.dp))
    Rise(active, 100, reduce) {
        // The wording depends only on gotViews being exactly zero. With word = "month" and no
        // views, the headline reads "Quiet waters this month".
        Headline(if (data.gotViews == 0L) "Quiet waters this $word" else "People saw your posts")
    }
    Spacer(Modifier.height(10.dp))
    Rise(active, 200, reduce) {
        CountUpText(
            data.gotViews,
            active,
            reduce,
            getHuge(),
            White,
            durationMillis = 1600
        )
    }
    Rise(active, 300, reduce) {
        // The singular is used only for exactly 1, so 0 views reads "0 times".
        Body(if (data.gotViews == 1L) "time" else "times")
    }
    Spacer(Modifier.height(28.dp))
    // Both StatGlass cards take weight 1f, so they split the row width equally after the 12dp gap.
    Rise(active, 700, reduce) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            StatGlass(
                Icons.Rounded.Favorite,
                data.gotLikes,
                if (data.gotLikes == 1L) "like" else "likes",
                active,
                reduce,
                Modifier.weight(1f)
            )
            StatGlass(
                Icons.Rounded.ChatBubble,
                data.gotComments,
                if (data.gotComments == 1L) "comment" else "comments",
                active,
                reduce,
                Modifier.weight(1f)
            )
        }
    }
    // The empty-state prompt is added only at zero views, after the stat cards. It is not wrapped
    // in Rise, so it takes no part in the entry sequence.
    if (data.gotViews == 0L) {
        Spacer(Modifier.height(16.dp))
        Body("Post something and watch it ripple.")
    }
}

@Composable
fun Headline(text: String) {
    Text(
        text = text,
        color = White,
        style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.ExtraBold)
    )
}

// 24-hour dial with the peak hour highlighted and labelled in the middle.
@Composable
fun HourDial(hour: Int, active: Boolean, reduce: Boolean, label: String) {
    // pop.value multiplies the progress arc's sweep, the peak segment's sweep and the hand glow's
    // alpha, so all three grow together during the entry.
    val pop = rememberEnter(active, 350, reduce, 900)
    Box(Modifier.size(190.dp), contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            val cx = size.width / 2f
            val cy = size.height / 2f
            // The ring is inset 12dp from the canvas edge, so the 14dp stroke (7dp on each side of
            // r) stays inside the 190dp box.
            val r = size.minDimension / 2f - 12.dp.toPx()
            drawCircle(
                color = White.copy(alpha = 0.14f),
                radius = r,
                center = Offset(cx, cy),
                style = Stroke(width = 14.dp.toPx())
            )
            for (h in 0 until 24) {
                // Subtracting PI/2 puts hour 0 at the top, and angles run clockwise because y
                // grows downward. For example, h = 6 gives 0 rad, which is the right-hand side.
                val a = (h * 2 * PI / 24 - PI / 2).toFloat()
                val out = r - 18.dp.toPx()
                // Hours 0, 6, 12 and 18 get longer, brighter ticks (28dp inset at 0.6 alpha
                // instead of 22dp at 0.3).
                val inn = r - (if (h % 6 == 0) 28.dp else 22.dp).toPx()
                drawLine(
                    color = White.copy(alpha = if (h % 6 == 0) 0.6f else 0.3f),
                    start = Offset(cx + cos(a) * out, cy + sin(a) * out),
                    end = Offset(cx + cos(a) * inn, cy + sin(a) * inn),
                    strokeWidth = 1.5.dp.toPx(),
                    cap = StrokeCap.Round
                )
            }
            // Each hour spans 15 degrees (360 / 24). With hour = 10 and pop.value = 1, the arc
            // sweeps 150 degrees clockwise from the top.
            val sweep = pop.value * (hour * 15f)
            drawArc(
                color = White.copy(alpha = 0.35f),
                startAngle = -90f,
                sweepAngle = sweep,
                useCenter = false,
                topLeft = Offset(cx - r, cy - r),
                size = Size(2 * r, 2 * r),
                style = Stroke(width = 14.dp.toPx(), cap = StrokeCap.Round)
            )
            // The bright segment is centred on the peak hour and starts 7.5 degrees before it. For
            // hour = 10, it runs from 52.5 to 67.5 degrees at full pop. Its start stays fixed, so
            // it grows from that end.
            drawArc(
                color = White,
                startAngle = -90f + hour * 15f - 7.5f,
                sweepAngle = pop.value * 15f,
                useCenter = false,
                topLeft = Offset(cx - r, cy - r),
                size = Size(2 * r, 2 * r),
                style = Stroke(width = 14.dp.toPx(), cap = StrokeCap.Round)
            )
            // This angle matches the peak segment's centre, so the glow sits on the ring at the
            // peak hour. The glow has a 16dp radius and its alpha reaches 0.25 at pop.value = 1.
            val a = Math.toRadians(-90.0 + hour * 15.0).toFloat()
            val hand = Offset(cx + cos(a) * r, cy + sin(a) * r)
            drawCircle(White.copy(alpha = pop.value * 0.25f), 16.dp.toPx(), hand)
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                label,
                color = White,
                style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.ExtraBold)
            )
            Text(
                "peak hour",
                color = Dim,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

// Opening page with the avatar, title and date span.
@Composable
private fun Intro(
    columnScope: ColumnScope,
    data: TideReportData,
    word: String,
    active: Boolean,
    reduce: Boolean
) {
    // The avatar name comes from displayName. A blank displayName falls back to username. When the
    // session user is null, or the fallback yields null, the name is "?".
    val me = Session.me
    Rise(active, 0, reduce) {
        Avatar(me?.avatar, me?.displayName?.ifBlank { me?.username } ?: "?", 92.dp)
    }
    Spacer(Modifier.height(24.dp))
    Rise(active, 150, reduce) { ArcMark() }
    Spacer(Modifier.height(6.dp))
    Rise(active, 250, reduce) {
        Text(
            "Your $word\non Ripple",
            color = White,
            style = MaterialTheme.typography.displaySmall.copy(fontWeight = FontWeight.Black)
        )
    }
    Spacer(Modifier.height(10.dp))
    Rise(active, 400, reduce) { Body(dateSpan(data)) }
    Spacer(Modifier.height(40.dp))
    Rise(active, 900, reduce) { SwipeHint() }
}
