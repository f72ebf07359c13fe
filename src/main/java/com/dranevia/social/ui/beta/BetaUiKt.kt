/*
 * Provides Compose pieces for beta wellbeing and reading features: a break card with a breathing
 * ring, a card shown after a focus timer with drifting waves, a blurred ambient backdrop built
 * from an image, a playback speed sheet, a reader pill that shows a reading time estimate, a
 * tap-blocking veil, and a tracker that counts seconds while the screen is resumed. Shared state
 * lives in Beta. The speed sheet reads Beta.prefs.shortsSpeed and writes it through
 * Beta.setShortsSpeed. The focus card either dismisses through Beta or rewrites
 * Beta.prefs.focusUntil and then calls Beta.notify. The tracker calls Beta.markActive and then
 * Beta.recordFeedSecond once a second. Wherever LocalSettings reports reduceMotion, fixed values
 * replace the animated ones.
 */
@file:JvmName("BetaUiKt")

package com.dranevia.social.ui.beta

import android.os.Build
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.MenuBook
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Focus
import com.dranevia.social.data.Post
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.theme.LocalBrand
import com.dranevia.social.ui.theme.LocalSettings
import com.dranevia.social.ui.u4.ModalBottomSheet
import kotlin.math.PI
import kotlin.math.sin
import kotlinx.coroutines.delay

/**
 * These are the choices SpeedSheet offers, in display order. A chip is checked only when its value
 * equals the stored speed exactly, so a stored speed that is not in this list leaves every chip
 * unchecked.
 */
val SHORT_SPEEDS: List<Float> = listOf(0.5f, 1.0f, 1.25f, 1.5f, 2.0f)

// ============================================================================
// Calm Ambience — slow breathing ring with an "in"/"out" cue in its centre.
// ============================================================================
@Composable
fun BreathingRing(color: Color, animate: Boolean) {
    // t scales the ring. When animated it eases between 0.62 and 1 over 4 seconds each way, so one
    // full in-and-out cycle lasts 8 seconds. Without motion it stays at 0.8.
    val t = if (animate) {
        rememberInfiniteTransition(label = "breathe").animateFloat(
            0.62f, 1f,
            infiniteRepeatable(tween(4000, easing = FastOutSlowInEasing), RepeatMode.Reverse),
            label = "k",
        ).value
    } else {
        0.8f
    }
    Box(Modifier.size(96.dp), contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            // The radius is half the smaller side times t. For the 96dp box that gives 48dp at t =
            // 1 and about 29.8dp at t = 0.62. The inner disc is always 0.62 of the outer radius.
            val r = size.minDimension / 2f * t
            drawCircle(color.copy(alpha = 0.12f), radius = r)
            drawCircle(color.copy(alpha = 0.5f), radius = r, style = Stroke(width = 2.dp.toPx()))
            drawCircle(color.copy(alpha = 0.22f), radius = r * 0.62f)
        }
        // The cue flips at t = 0.81, about midway between 0.62 and 1, so it reads "out" in the
        // larger half of the swing. With motion off, t is 0.8, so the cue stays on "in".
        Text(
            if (t > 0.81f) "out" else "in",
            color = color.copy(alpha = 0.8f),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

@Composable
private fun CalmCard(animate: Boolean, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val colors = MaterialTheme.colorScheme
    val b = LocalBrand.current
    // With animate set, the card uses a fixed dark gradient and a border tinted from the brand's
    // light color, whatever the theme. Otherwise both the gradient and the border follow the
    // theme's primary colors.
    val brush = if (animate) {
        Brush.verticalGradient(listOf(Color(0xFF0E1A2B), Color(0xFF0A1220)))
    } else {
        Brush.verticalGradient(listOf(colors.primaryContainer.copy(alpha = 0.45f), colors.surfaceContainerLowest))
    }
    Column(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(28.dp))
            .background(brush)
            .border(1.dp, (if (animate) b.light else colors.primary).copy(alpha = 0.18f), RoundedCornerShape(28.dp))
            .padding(horizontal = 24.dp, vertical = 28.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) { content() }
}

// Three stacked sine waves drifting slowly across the canvas.
@Composable
private fun CalmWaves(
    modifier: Modifier,
    color: Color,
    animate: Boolean,
) {
    // progress runs from 0 to 1 over 9 seconds and then restarts. It maps to a full 2π phase
    // shift, so the jump from 1 back to 0 lands on the same curve.
    val progress = if (animate) {
        rememberInfiniteTransition(label = "waves").animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(9000, easing = LinearEasing), RepeatMode.Restart),
            label = "phase",
        ).value
    } else {
        0f
    }

    Canvas(modifier) {
        val w = size.width
        val h = size.height
        repeat(3) { wave ->
            val baseY = (wave * 0.22f + 0.3f) * h
            val amp = (0.09f - 0.02f * wave) * h
            // Each wave is offset by 0.18 of a cycle from the wave above it.
            val phase = (0.18f * wave + progress) * 2f * PI.toFloat()
            val path = Path()
            val steps = 48
            for (i in 0..steps) {
                val x = w * i / steps
                // The 49 sample points span the width, and each wave shows 1.3 sine cycles across
                // the canvas.
                val y = sin((i / steps.toFloat()) * 2f * PI.toFloat() * 1.3f + phase) * amp + baseY
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            // Alpha falls from 0.55 to 0.40 to 0.25. The stroke width loses 0.6 pixels per wave,
            // since the subtraction is applied after the 3dp width is converted to pixels.
            drawPath(
                path = path,
                color = color.copy(alpha = 0.55f - wave * 0.15f),
                style = Stroke(width = 3.dp.toPx() - wave * 0.6f, cap = StrokeCap.Round),
            )
        }
    }
}

// ============================================================================
// Ambient glow — a blurred, enlarged, slowly pulsing copy of an image drawn
// behind the content, darkened towards the edges.
// ============================================================================
@Composable
fun AmbientGlow(text: String?, modifier: Modifier = Modifier) {
    // A null source draws nothing at all, not even the dark overlay.
    if (text == null) return
    val context = LocalContext.current
    val reduceMotion = LocalSettings.current.a11y.reduceMotion
    // The request decodes the image at only 40 by 40 pixels, because it is only shown blurred and
    // enlarged. It is remembered per text, so it is rebuilt only when the source changes.
    val request = remember(text) {
        ImageRequest.Builder(context).data(text).size(40, 40).build()
    }
    // The alpha pulses between 0.62 and 0.82 over 7 seconds each way. With reduced motion it is
    // fixed at 0.72, the midpoint.
    val pulse = if (reduceMotion) 0.72f else rememberInfiniteTransition(label = "ambient").animateFloat(
        initialValue = 0.62f,
        targetValue = 0.82f,
        animationSpec = infiniteRepeatable(tween(7000, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "a",
    ).value
    Box(modifier.fillMaxSize()) {
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
                .graphicsLayer {
                    alpha = pulse
                    // Scaling by 1.35 around the centre makes the image overflow its box on every
                    // side.
                    scaleX = 1.35f
                    scaleY = 1.35f
                }
                // RenderEffect blur is only available from API 31.
                .then(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Modifier.blur(56.dp, BlurredEdgeTreatment.Unbounded) else Modifier),
            contentScale = ContentScale.Crop,
        )
        // The radial gradient runs from 15% black at the centre to 70% black at a 1600 px radius,
        // so the edges darken. Beyond that radius the final color is kept.
        Box(
            Modifier.fillMaxSize().background(
                Brush.radialGradient(
                    listOf(Color.Black.copy(alpha = 0.15f), Color.Black.copy(alpha = 0.7f)),
                    radius = 1600f,
                ),
            ),
        )
    }
}

@Composable
fun BreakCard(
    animate: Boolean = false,
    modifier: Modifier = Modifier,
    onBreak: () -> Unit,
    onKeepGoing: () -> Unit,
) {
    // motion comes from the accessibility settings and is separate from animate, which only
    // selects the color style.
    val motion = !LocalSettings.current.a11y.reduceMotion
    val b = LocalBrand.current
    val accent = if (animate) b.light else MaterialTheme.colorScheme.primary
    val subColor = if (animate) Color.White.copy(alpha = 0.7f) else MaterialTheme.colorScheme.onSurfaceVariant
    val fg = if (animate) Color.White else MaterialTheme.colorScheme.onSurface
    CalmCard(animate, modifier) {
        BreakCardContent(accent, motion, fg, subColor, LocalContext.current, onBreak, onKeepGoing)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpeedSheet(onDismiss: () -> Unit) {
    val ctx = LocalContext.current
    // The current speed is read when the sheet composes and decides which chip is checked.
    val cur = Beta.prefs.shortsSpeed
    ModalBottomSheet(onDismiss, Modifier, rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(Modifier.fillMaxWidth().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("Playback speed", style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(14.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            ) {
                // Picking a speed saves it through Beta.update and then closes the sheet,
                // in that order.
                SHORT_SPEEDS.forEach { s ->
                    CheckChip(
                        speedLabel(s),
                        s == cur,
                        color = MaterialTheme.colorScheme.surfaceVariant,
                        textColor = MaterialTheme.colorScheme.onSurface,
                        accent = MaterialTheme.colorScheme.primary,
                        onClick = { Beta.update { it.copy(shortsSpeed = s) }; onDismiss() },
                    )
                }
            }
        }
    }
}

// ============================================================================
// Feed Time — counts time while the hosting screen is resumed.
// ============================================================================
@Composable
fun FeedTimeTracker() {
    val owner = LocalLifecycleOwner.current
    // The effect is keyed on the lifecycle owner. repeatOnLifecycle starts the block each time the
    // owner reaches RESUMED and cancels it when the owner drops below that state. Leaving
    // composition cancels it as well.
    LaunchedEffect(owner) {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            Focus.tick()
            while (true) {
                // A second is recorded only after a full second has elapsed. A resume shorter than
                // one second records nothing, and a partial second before pausing is dropped.
                delay(1000)
                Focus.tick()
            }
        }
    }
}

@Composable
fun FocusDoneCard(animate: Boolean = false, modifier: Modifier = Modifier) {
    val ctx = LocalContext.current
    val motion = !LocalSettings.current.a11y.reduceMotion
    val b = LocalBrand.current
    val subColor = if (animate) Color.White.copy(alpha = 0.7f) else MaterialTheme.colorScheme.onSurfaceVariant
    val accent = if (animate) b.light else MaterialTheme.colorScheme.primary
    CalmCard(animate, modifier) {
        CalmWaves(Modifier.fillMaxWidth().height(64.dp), accent, motion)
        Button(
            onClick = { Focus.takeBreak() },
            modifier = Modifier.padding(top = 20.dp),
            colors = ButtonDefaults.buttonColors(containerColor = accent),
        ) { Text("Mark done") }
        // Snooze grants five more minutes past the daily limit.
        TextButton(onClick = {
            Focus.fiveMore()
        }) { Text("Snooze 5 min", color = subColor) }
    }
}

@Composable
fun CheckChip(
    text: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    color: Color,
    textColor: Color,
    accent: Color,
    onClick: () -> Unit,
) {
    // A checked chip gets an 18% accent fill, a full accent border and a check icon. An unchecked
    // chip gets the plain color and a faint border taken from textColor at 15% alpha.
    Row(
        modifier
            .clip(RoundedCornerShape(14.dp))
            .background(if (checked) accent.copy(alpha = 0.18f) else color)
            .border(1.dp, if (checked) accent else textColor.copy(alpha = 0.15f), RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (checked) {
            Icon(Icons.Rounded.Check, contentDescription = null, modifier = Modifier.size(16.dp), tint = accent)
            Spacer(Modifier.width(4.dp))
        }
        Text(text, color = textColor, style = MaterialTheme.typography.labelLarge)
    }
}

// Whole numbers without decimals, others without trailing zeros, e.g. "2×", "1.25×".
fun speedLabel(value: Float): String =
    "${if (value == value.toInt().toFloat()) value.toInt().toString() else value.toString().trimEnd('0')}×"

@Composable
fun ReaderButton(post: Post) {
    // The pill appears only when the "ripple.reading_mode" flag is on and readable accepts the
    // post. Otherwise it renders nothing.
    if (!Beta.on("ripple.reading_mode") || !readable(post)) return
    val colors = MaterialTheme.colorScheme
    Row(
        Modifier.clip(CircleShape).background(colors.secondaryContainer)
            .clickable {
                // A tap pushes the Reader screen for this post's id onto Nav.
                Nav.push(Screen.Reader(post.id))
            }.padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.AutoMirrored.Rounded.MenuBook,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = colors.onSecondaryContainer,
        )
        Spacer(Modifier.width(6.dp))
        Text("Reader", color = colors.onSecondaryContainer, style = MaterialTheme.typography.labelLarge)
        Spacer(Modifier.width(4.dp))
        // After a separator, the pill shows the readMinutes estimate.
        Text(
            "\u00b7 ${readMinutes(post)} min",
            color = colors.onSecondaryContainer.copy(alpha = 0.7f),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

// Estimated reading time at 220 words per minute, at least one minute.
fun readMinutes(post: Post): Int {
    // Title, body and text are joined with spaces, then split on runs of whitespace. Only
    // non-blank pieces are counted, so the empty piece produced by leading whitespace is ignored.
    val words = "${post.title} ${post.body} ${post.text}".split(Regex("\\s+")).count { it.isNotBlank() }
    // Integer division rounds down, so 439 words gives 1 minute and 440 gives 2. Anything under
    // 220 words is raised to 1 minute.
    return (words / 220).coerceAtLeast(1)
}

fun readable(post: Post): Boolean {
    // The title does not count toward length. A community post qualifies with a body of 280
    // characters, for example a 300-character body. Any other post needs at least 600 characters
    // across body and text combined.
    val total = post.body.length + post.text.length
    return (post.type == "community" && post.body.length >= 280) || total >= 600
}

// Dim veil over the parent box with its content centred and width-capped.
@Composable
fun BoxScope.ShortsVeil(content: @Composable () -> Unit) {
    // matchParentSize sizes the veil to the parent box without changing how the parent is
    // measured. The empty clickable consumes taps so they never reach the content underneath.
    Box(
        Modifier.matchParentSize()
            .background(Color.Black.copy(alpha = 0.72f))
            .clickable(enabled = true) { /* swallow taps */ },
        contentAlignment = Alignment.Center,
    ) {
        // The content is padded by 20dp, capped at 480dp wide and centred inside the veil.
        Box(Modifier.padding(20.dp).widthIn(max = 480.dp)) { content() }
    }
}
