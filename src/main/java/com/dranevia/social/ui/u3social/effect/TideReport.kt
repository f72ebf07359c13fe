/*
 * The Tide Report's pieces: the animated report pages (followers, fans, tags, what you made, time,
 * got, intro and outro), their shared helpers (Rise, kickers, glass stats, the sea backdrop, card
 * capture) (the profile's TideReportButton stands in TideReportButton.kt). Below, in sections, each part as it was described.
 */
package com.dranevia.social.ui.u3social.effect

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.rounded.ChatBubble
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Post
import com.dranevia.social.data.Session
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.home.pushScreenRoute
import com.dranevia.social.ui.theme.Brand
import com.dranevia.social.ui.theme.LocalBrand
import java.util.Locale
import android.text.format.DateFormat
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material.icons.rounded.IosShare
import androidx.compose.material.icons.rounded.Waves
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import com.dranevia.social.ui.engage.rememberReduceMotion
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// ── Two animated report cards and a pill button. The followers card draws expanding rings behind a
// count that ticks up. The fans card shows the top fan large and the others in a row below. Each
// card reveals its parts through Rise with growing delays. Every animated part takes reduceMotion
// so it can show a still version instead.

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
    Rise(showRise, 0, reduceMotion) { Kicker("New faces") }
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
    Rise(showRise, 0, reduceMotion) { Kicker("Your top fans") }
    Spacer(Modifier.height(8.dp))
    Rise(showRise, 100, reduceMotion) { Headline("They kept the likes rolling in") }
    Spacer(Modifier.height(24.dp))
    // Calling first() needs at least one entry in fans (the Fans card is only in the deck then).
    // The first pair is always treated as the top fan.
    val (topFan, topCount) = data.fans.first()
    Rise(showRise, 250, reduceMotion) { FansFeaturedCard(topFan, topCount) }
    if (data.fans.size > 1) {
        Spacer(Modifier.height(20.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // The remaining fans appear at delays of 450, 570, 690 ms and so on. These all come
            // after the top fan, which appears at 250 ms.
            data.fans.drop(1).forEachIndexed { i, (fan, count) ->
                Rise(showRise, 450 + i * 120, reduceMotion) { FansRowItem(fan, count) }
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

// ── Renders one page of a tide report summary. TidePage paints a two-colour vertical gradient that
// shifts with a shared phase value, picks the content composable for the given card, and pins a
// footer with the report's date span. The active and reduce flags are passed unchanged into every
// content piece, which hands them to Rise, rememberEnter and CountUpText along with per-element
// delays. Tags draws one bar per tag, each scaled against the largest count and growing in on a
// staggered delay.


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

// ── Composable pages and a dial for a recap screen drawn in white over a backdrop supplied by the
// caller. Each page stacks its elements in a column, and each element is wrapped in Rise with the
// same active and reduce flags and a rising second argument (0, 100, 200 and so on), which sets
// the order in which the elements enter. HourDial paints a 24-hour ring on a Canvas and scales its
// arcs by one entry value from rememberEnter.


// Page showing the views, likes and comments your posts received.
@Composable
private fun ColumnScope.Got(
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
            durationMs = 1600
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
private fun ColumnScope.Intro(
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

// ── Builds the animated slides of a tide report recap: a summary of what the user made, a closing
// slide with a Done button, and a row of stats for a single post. Every visible element is wrapped
// in Rise with its own delay, so items fade and slide in one after another. The active and reduce
// flags are passed unchanged from each slide down to every Rise and CountUpText, so one pair of
// values drives the whole entrance.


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
                        Column(modifier = Modifier.fillMaxWidth().glassCard().padding(16.dp)) {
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

// ── Holds a beta-gated round button that pushes the "u3s/report" route, plus a draw-behind helper
// that paints the sea backdrop from two colors and an animated phase.

// Background of the Tide Report page: draws the sea using the current animation phase.
private fun DrawScope.tidePageDrawBehind(
    topColor: Color,
    bottomColor: Color,
    phase: State<Float>,
) {
    // Reading phase.value here, inside drawing, lets a phase change trigger only a redraw rather
    // than a recomposition, which is why the phase arrives as State instead of Float.
    sea(topColor, bottomColor, phase.value)
}

// ── Supports a paged, story-style tide report: it saves or shares a captured card as a picture,
// moves the pager between pages, and paints the animated backdrop, pulse and progress bar, and it
// builds the time-of-day page. Motion is governed by a shared `reduce` flag: when it is set, page
// changes jump instead of animating and the current progress segment fills at once. The drawing
// helpers read `State` values such as `time` inside draw scopes, so they follow the animation
// without the composable being called again. The capture path runs in a coroutine from the
// caller's scope and reports every outcome through toasts.


// ═══════════════════════════════════════════════════════════════════════════
// SHARE · as a picture
// ═══════════════════════════════════════════════════════════════════════════

// Renders the captured layer to a bitmap and either saves it or hands it to
// the share sheet; any failure is reported with a toast.
private fun capture(
    scope: CoroutineScope,
    layer: GraphicsLayer,
    r: TideReportData?,
    ctx: Context,
    rangeState: MutableState<String>,
    save: Boolean,
): Job = scope.launch {
    // Rendering the bitmap and the save or share call both run inside `runCatching`, so a throw
    // from either ends up in the error toast below instead of escaping the coroutine.
    val result = runCatching {
        val bitmap = layer.toImageBitmap()
        // The report's own range wins, and `rangeState` is used only while the report is null; for
        // example, a range of "week" gives "tide-report-week".
        val name = "tide-report-" + (r?.range ?: rangeState.value)
        if (save) {
            CardShare.save(ctx, bitmap, name)
        } else {
            CardShare.share(ctx, bitmap, name)
        }
    }
    // Only a successful save shows a confirmation toast; a successful share shows none.
    if (result.isSuccess && save) {
        toast(ctx, "Saved to Pictures/Ripple")
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        toast(ctx, error.message ?: "Couldn't make the picture")
    }
}

// Moves the pager by [by] pages, clamped to the deck; jumps instead of
// animating when motion is reduced.
fun go(pager: PagerState, scope: CoroutineScope, reduce: Boolean, by: Int) {
    val current = pager.currentPage
    // Clamping keeps the target inside the deck. With 5 pages and current 4, `by` = +1 gives 4, so
    // no coroutine is launched.
    val to = (by + current).coerceIn(0, pager.pageCount - 1)
    if (to != current) {
        scope.launch {
            if (reduce) {
                pager.scrollToPage(to)
            } else {
                pager.animateScrollToPage(to)
            }
        }
    }
}

/**
 * Starts the range at "week".
 */
private fun weekRangeState(): MutableState<String> = mutableStateOf("week")

// Backdrop of the report: the animated sea in the brand's colours.
private fun DrawScope.drawSea(brand: Brand, time: State<Float>) {
    sea(brand.deep, brand.vivid, time.value)
}

// Gentle breathing scale while [pulsing] is on.
private fun GraphicsLayerScope.pulse(time: State<Float>, pulsing: MutableState<Boolean>) {
    if (pulsing.value) {
        // The sine keeps the scale between 0.96 and 1.04, and one full breath takes 2π/2.2 ≈ 2.86
        // units of `time`.
        val scale = sin(time.value * 2.2f) * 0.04f + 1f
        scaleX = scale
        scaleY = scale
    }
}

// One progress segment: earlier pages are full, the current one fills with
// [progress] (or at once when motion is reduced), later ones stay empty.
private fun DrawScope.drawSegment(
    data: TideReportData?,
    index: Int,
    current: Int,
    reduce: Boolean,
    progress: Animatable<Float, AnimationVector1D>,
) {
    // With no data, every segment stays empty whatever `current` is.
    var fill = 0f
    if (data != null) {
        if (index < current) {
            fill = 1f
        } else if (index == current) {
            fill = if (reduce) 1f else progress.value
        }
    }
    // A corner radius of half the height gives pill ends. Width scales with fill, so a 40px
    // segment at 0.5 draws 20px.
    val radius = size.height / 2
    drawRoundRect(
        White,
        size = Size(size.width * fill, size.height),
        cornerRadius = CornerRadius(radius, radius),
    )
}

// ═══════════════════════════════════════════════════════════════════════════
// TIME OF DAY — when your audience is awake
// ═══════════════════════════════════════════════════════════════════════════

@Composable
fun ColumnScope.Time(data: TideReportData, active: Boolean, reduce: Boolean) {
    val ctx = LocalContext.current
    // A null peak hour changes the kicker to "Your best day" and drops both the headline and the
    // dial.
    val h = data.peakHour

    // Each `Rise` gets a larger second argument (0, 100, 250, 500) in the order its piece appears
    // down the page.
    Rise(active, 0, reduce) {
        Kicker(if (h == null) "Your best day" else hourMood(h))
    }
    Spacer(Modifier.height(8.dp))
    if (h != null) {
        Rise(active, 100, reduce) {
            Headline("Your audience is most awake around " + hourText(ctx, h))
        }
        Spacer(Modifier.height(20.dp))
        Box(Modifier.fillMaxWidth(1f)) {
            Rise(active, 250, reduce) {
                HourDial(h, active, reduce, hourText(ctx, h))
            }
        }
    }
    val bestDay = data.bestDay
    if (bestDay != null) {
        // The best-day card appears only when `bestDay` is present; its pair splits into the day
        // and its view count.
        val (day, views) = bestDay
        Spacer(Modifier.height(20.dp))
        Rise(active, 500, reduce) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .glassCard()
                    .padding(16.dp),
            ) {
                val t = MaterialTheme.typography
                Text("Biggest day", color = Dim, style = t.labelLarge)
                Text(
                    dayText(day),
                    color = White,
                    style = t.titleLarge.copy(fontWeight = FontWeight.Bold),
                )
                Text(Fmt.count(views, "view"), color = Dim, style = t.bodyLarge)
            }
        }
    }
}

// ═══════════════════════════════════════════════════════════════════════════
// THE SCREEN — u3s/report: the deck of cards, its progress bar and top bar
// ═══════════════════════════════════════════════════════════════════════════

/** Style of the big numbers. */
internal val Huge = TextStyle(fontSize = 72.sp, fontWeight = FontWeight.Black, color = White)
@JvmName("hugeStyle") internal fun getHuge(): TextStyle = Huge

/** The translucent card behind stats and posts. */
internal fun Modifier.glassCard(): Modifier = this.clip(RoundedCornerShape(22.dp))
    .background(White.copy(alpha = 0.12f)).border(1.dp, White.copy(alpha = 0.2f), RoundedCornerShape(22.dp))

/** The sea backdrop: a gradient from [top] to [bottom] with two slow swells; [t] is the clock in seconds. */
internal fun DrawScope.sea(top: Color, bottom: Color, t: Float) {
    drawRect(Brush.verticalGradient(listOf(top, bottom)))
    for (k in 0..1) {
        val path = Path()
        val base = size.height * (0.72f + k * 0.1f)
        path.moveTo(0f, size.height)
        var x = 0f
        while (x <= size.width) {
            path.lineTo(x, base + sin(x / size.width * 2 * PI.toFloat() * (k + 1) + t * (0.6f + k * 0.3f)) * 18.dp.toPx())
            x += 8f
        }
        path.lineTo(size.width, size.height); path.close()
        drawPath(path, White.copy(alpha = 0.06f + k * 0.04f))
    }
}

/** The report's wave mark. */
@Composable
internal fun ArcMark() = Icon(Icons.Rounded.Waves, null, Modifier.size(40.dp), tint = White)

@Composable
internal fun SwipeHint() = Text("Tap to dive in \u2192", color = Dim, style = MaterialTheme.typography.labelLarge)

/** "week" → "week"; unknown ranges read as "period". */
internal fun rangeWord(range: String): String = if (range in RANGES.map { it.first }) range else "period"

/** The report's span, e.g. "Dec 9 – Dec 16". */
internal fun dateSpan(data: TideReportData): String {
    val f = SimpleDateFormat("MMM d", Locale.getDefault())
    return f.format(Date(data.from)) + " \u2013 " + f.format(Date(data.to))
}

/** A best day (midnight of the local date, counted in UTC by the server) as "Monday, Dec 14". */
internal fun dayText(day: Long): String =
    SimpleDateFormat("EEEE, MMM d", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(day))

/** An hour of the day in the phone's 12- or 24-hour style. */
internal fun hourText(ctx: Context, h: Int): String =
    if (DateFormat.is24HourFormat(ctx)) "%02d:00".format(h) else "${if (h % 12 == 0) 12 else h % 12} ${if (h < 12) "AM" else "PM"}"

internal fun hourMood(h: Int): String = when (h) {
    in 5..11 -> "Morning tide"
    in 12..16 -> "Afternoon tide"
    in 17..21 -> "Evening tide"
    else -> "Night tide"
}

/** The two backdrop colours of a card, stepping from the brand's deep to its vivid colour along the deck. */
internal fun colorsFor(card: TideCard, deep: Color, vivid: Color): Pair<Color, Color> {
    val k = card.ordinal / (TideCard.entries.size - 1f)
    return lerp(deep, vivid, k * 0.6f) to lerp(vivid, deep, 0.3f + k * 0.4f)
}

@Composable
private fun ColumnScope.TopPost(post: Post, word: String, active: Boolean, reduce: Boolean) {
    Rise(active, 0, reduce) { Kicker("Your top post") }
    Spacer(Modifier.height(8.dp))
    Rise(active, 100, reduce) { Headline("This one made the biggest waves this $word") }
    Spacer(Modifier.height(20.dp))
    Rise(active, 250, reduce) { TopPostLambda(post)() }
}

@Composable
private fun ColumnScope.TopShort(post: Post, word: String, active: Boolean, reduce: Boolean) {
    Rise(active, 0, reduce) { Kicker("Your top Short") }
    Spacer(Modifier.height(8.dp))
    Rise(active, 100, reduce) { Headline("Your most-watched Short") }
    Spacer(Modifier.height(20.dp))
    Rise(active, 250, reduce) { TopShort(post) }
}

/** The cards this report has: the post, Short, time, fans and tags cards only when there is something to show. */
private fun deckFor(d: TideReportData): List<TideCard> = TideCard.entries.filter { c ->
    when (c) {
        TideCard.TopPost -> d.topPost != null
        TideCard.TopShort -> d.topShort != null
        TideCard.Time -> d.peakHour != null || d.bestDay != null
        TideCard.Fans -> d.fans.isNotEmpty()
        TideCard.Tags -> d.tags.isNotEmpty()
        else -> true
    }
}

/** u3s/report: the Tide Report, story-style; each card runs CARD_MS, taps turn pages, holding pauses. */
@Composable
fun TideReportScreen() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val brand = LocalBrand.current
    val range = remember { weekRangeState() }
    var data by remember { mutableStateOf<TideReportData?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(range.value) {
        data = null; error = null
        runCatching { EffectApi.tideReport(range.value) }.onSuccess { data = it }
            .onFailure { if (it is CancellationException) throw it; error = it.effectMessage() }
    }
    val reduce = rememberReduceMotion()
    val clock = rememberClock(!reduce && rememberResumed())
    // The backdrop's gradient sways between 0 and 1 with the clock.
    val phase = remember { derivedStateOf { (sin(clock.value * 0.5f) + 1f) / 2f } }
    val layer = rememberGraphicsLayer()
    val paused = remember { mutableStateOf(false) }
    val menu = remember { mutableStateOf(false) }
    val d = data
    val cards = remember(d) { d?.let(::deckFor) ?: emptyList() }
    val pager = rememberPagerState { cards.size }
    val progress = remember { Animatable(0f) }
    val shownPage = remember { intArrayOf(-1) }
    // A new page starts its bar from empty; a pause keeps it where it is. At the end of the bar
    // the deck moves on, except on the last card.
    LaunchedEffect(d, pager.currentPage, paused.value) {
        val cur = pager.currentPage
        if (cur != shownPage[0]) { progress.snapTo(0f); shownPage[0] = cur }
        if (d == null || paused.value || reduce) return@LaunchedEffect
        progress.animateTo(1f, tween(((1f - progress.value) * CARD_MS).toInt(), easing = LinearEasing))
        if (cur < cards.size - 1) TideReportScreenPager(pager, cur)(this)
    }
    Box(Modifier.fillMaxSize().drawBehind { drawSea(brand, clock) }) {
        when {
            d != null && cards.isNotEmpty() -> HorizontalPager(pager, Modifier.fillMaxSize()) { page ->
                val selected = page == pager.currentPage
                Box(Modifier.fillMaxSize()
                    .pointerInput(pager, reduce, block = TideReportScreenGestureCollector(paused, pager, scope, reduce))
                    .let { m -> if (selected) m.drawWithContent { layer.record { this@drawWithContent.drawContent() }; drawLayer(layer) } else m }) {
                    TidePage(cards[page], d, selected, reduce, phase) { Nav.pop() }
                }
            }
            error != null -> Column(Modifier.fillMaxSize().padding(28.dp), verticalArrangement = Arrangement.Center) {
                Headline(if (error == "This beta isn't on for your account") "This beta isn't on for your account" else "Couldn't make your report")
                Spacer(Modifier.height(8.dp)); Body(error ?: "")
            }
            else -> CircularProgressIndicator(Modifier.align(Alignment.Center), color = White)
        }
        Column(Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 12.dp, vertical = 8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                cards.indices.forEach { i ->
                    Box(Modifier.weight(1f).height(3.dp).clip(CircleShape).background(White.copy(alpha = 0.3f))
                        .drawBehind { drawSegment(d, i, pager.currentPage, reduce, progress) })
                }
            }
            Row(Modifier.fillMaxWidth().padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Tide Report", Modifier.weight(1f), color = White, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold))
                for ((v, label) in RANGES) {
                    val on = range.value == v
                    Text(label, Modifier.clip(CircleShape).background(White.copy(alpha = if (on) 0.3f else 0f))
                        .clickable { range.value = v }.padding(horizontal = 10.dp, vertical = 6.dp),
                        color = if (on) White else Dim, style = MaterialTheme.typography.labelLarge)
                }
                Box {
                    IconButton(onClick = { menu.value = true }, enabled = d != null) { Icon(Icons.Rounded.IosShare, "Share this card", tint = White) }
                    DropdownMenu(menu.value, { menu.value = false }) {
                        DropdownMenuItem(text = { Text("Save to Photos") }, leadingIcon = { Icon(Icons.Rounded.Download, null) },
                            onClick = { menu.value = false; capture(scope, layer, d, ctx, range, save = true) })
                        DropdownMenuItem(text = { Text("Share this card") }, leadingIcon = { Icon(Icons.Rounded.IosShare, null) },
                            onClick = { menu.value = false; capture(scope, layer, d, ctx, range, save = false) })
                    }
                }
                IconButton(onClick = { Nav.pop() }) { Icon(Icons.Rounded.Close, "Close", tint = White) }
            }
        }
    }
}
