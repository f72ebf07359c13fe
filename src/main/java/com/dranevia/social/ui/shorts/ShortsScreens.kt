/*
 * Supplies three Shorts controls: a chip that flips the auto-scroll preference in Beta, a rail
 * action button whose size, fill and tint depend on the ShortsChrome style, and a dialog that
 * lists report reasons. The chip reads the current preference while composing and writes the
 * opposite value when tapped. RailButton draws a circular surface, adds a label only when one is
 * given, and leaves the click action to the caller. ReportDialog passes the chosen reason string
 * back and never closes itself after a pick.
 */
package com.dranevia.social.ui.shorts

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.PlaylistPlay
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Beta
import com.dranevia.social.data.ShortsChrome
import com.dranevia.social.ui.common.Haptics
import com.dranevia.social.ui.common.glass
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.theme.LocalBrand
import com.dranevia.social.ui.u4.AlertDialog
import android.content.Intent
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.Canvas
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import com.dranevia.social.data.Post
import com.dranevia.social.data.Server

/**
 * A one-tap chip that turns Shorts auto-scroll ([Beta.Prefs.autoScroll]) on or off.
 * The pill fills with the accent colour while on and toasts the new state on toggle.
 *
 * @param modifier Modifier forwarded to the chip's root.
 */
@Composable
fun AutoScrollChip(modifier: Modifier = Modifier) {
    // The context is read during composition because LocalContext.current can only be read there,
    // not inside the click lambda that needs it for haptics and the toast.
    val context: Context = LocalContext.current
    // Everything that depends on the state uses this one value captured at composition, so a tap
    // writes !on and the toast names the new state; for example, on = true writes false and shows
    // "Auto-scroll off".
    val on = Beta.prefs.autoScroll
    Row(
        modifier = modifier
            .height(36.dp)
            .glass(CircleShape)
            .then(if (on) Modifier.background(LocalBrand.current.vivid.copy(alpha = 0.55f)) else Modifier)
            .clickable(onClickLabel = if (on) "Turn auto-scroll off" else "Turn auto-scroll on") {
                Haptics.tick(context)
                // Beta.update gets a copy of the prefs with only autoScroll flipped, so every
                // other preference field keeps its value.
                Beta.update { it.copy(autoScroll = !on) }
                context.toast(if (on) "Auto-scroll off" else "Auto-scroll on \u2014 the next Short plays when one ends")
            }
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no description because the text beside it and the click label already
        // describe the chip.
        Icon(Icons.AutoMirrored.Rounded.PlaylistPlay, contentDescription = null, tint = Color.White, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
        Text(
            if (on) "Auto" else "Auto off",
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.SemiBold,
            color = Color.White,
        )
    }
}

/**
 * One rail action for the full Shorts screen, sized per [chrome], with a small [label] below
 * the icon when it isn't empty. [active] tints the icon; [mirrored] flips the icon
 * horizontally via [mirrorX].
 */
@Composable
fun RailButton(
    icon: ImageVector,
    label: String,
    contentDescription: String,
    chrome: ShortsChrome,
    active: Boolean = false,
    mirrored: Boolean = false,
    onClick: () -> Unit,
) {
    // Bold buttons are 56dp with 30dp icons; Glass and Minimal buttons are 48dp with 26dp icons.
    val size = when (chrome) { ShortsChrome.Bold -> 56.dp; ShortsChrome.Glass -> 48.dp; ShortsChrome.Minimal -> 48.dp }
    val iconTint = if (active) LocalBrand.current.light else Color.White
    val iconSize = if (chrome == ShortsChrome.Bold) 30.dp else 26.dp
    val base = Modifier.size(size)
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val surface = when (chrome) {
            ShortsChrome.Glass -> base.glass(CircleShape)
            // The clip comes before the background so the Bold fill is circular: primary colour
            // when active, 45% black otherwise.
            ShortsChrome.Bold -> base.clip(CircleShape).background(if (active) MaterialTheme.colorScheme.primary else Color.Black.copy(alpha = 0.45f))
            ShortsChrome.Minimal -> base
        }
        // Only the sized surface is clickable, so tapping the label below the button does nothing.
        androidx.compose.foundation.layout.Box(modifier = surface.clickable(onClick = onClick), contentAlignment = Alignment.Center) {
            Icon(
                icon,
                contentDescription = contentDescription,
                tint = if (chrome == ShortsChrome.Bold && active) Color.White else iconTint,
                modifier = Modifier
                    .size(iconSize)
                    .then(if (mirrored) Modifier.mirrorX() else Modifier),
            )
        }
        // An empty label leaves out both the spacer and the text, so the column holds just the
        // button.
        if (label.isNotEmpty()) {
            Spacer(Modifier.height(3.dp))
            Text(
                label,
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.SemiBold,
                color = Color.White,
            )
        }
    }
}

/**
 * Dialog for the "why are you reporting this?" step. [onPick] receives the chosen reason
 * string; Cancel calls [onDismiss].
 */
@Composable
fun ReportDialog(onDismiss: () -> Unit, onPick: (String) -> Unit) {
    // These strings appear in this order, and the exact string that was tapped is what onPick
    // receives.
    val reasons = listOf(
        "Spam",
        "Harassment or bullying",
        "Hate",
        "Violence",
        "Nudity or sexual content",
        "Misinformation",
        "Self-harm",
        "Something else",
    )
    // The confirm slot holds only Cancel, which dismisses the dialog; choosing a reason calls
    // onPick without calling onDismiss, so closing the dialog after a pick is up to the caller.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = {
            Text(
                "Why are you reporting this?",
                modifier = Modifier.padding(vertical = 6.dp),
            )
        },
        text = {
            Column(
                modifier = Modifier.padding(top = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Each reason gets its own full-width button, stacked 4dp apart.
                reasons.forEach { reason ->
                    TextButton(
                        onClick = { onPick(reason) },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(reason)
                    }
                }
            }
        },
    )
}

/*
 * Draws a one-shot tap burst for shorts and provides gesture and share helpers. WaveBurst animates
 * a value from 0 to 1 over 700 ms, draws a drop shape and three expanding rings around the tap
 * offset from that value, then calls onDone. pointerTaps routes double taps, positioned single
 * taps and an optional long press. share sends the post text and link through the system chooser.
 */

@Composable
fun WaveBurst(at: Offset, onDone: () -> Unit) {
    // remember keeps the Animatable across recompositions, and LaunchedEffect(Unit) runs once per
    // entry into composition, so the burst plays a single time.
    val anim = remember { Animatable(0f) }
    val c = LocalBrand.current
    LaunchedEffect(Unit) {
        anim.animateTo(1f, tween(700))
        onDone()
    }
    // Every offset and size below is derived from amp, so the burst scales with screen density.
    val amp = with(LocalDensity.current) { 46.dp.toPx() }
    Canvas(Modifier.fillMaxSize()) {
        val t = anim.value
        val alpha = (1f - t).coerceIn(0f, 1f)
        // The drop rises from the tap point as the animation progresses
        val y = at.y - amp * 0.6f * (1f - t)
        val waveH = (t * 0.25f + 0.55f) * amp
        val w = waveH * 0.62f
        // The three cubic curves run from the tip at y − waveH out to a rounded base, 2 × w wide,
        // and back to the tip.
        val path = Path().apply {
            moveTo(at.x, y - waveH)
            cubicTo(at.x, y - waveH, at.x - w, y - waveH * 0.1f, at.x - w, y + waveH * 0.25f)
            cubicTo(at.x - w, y + waveH * 0.8f, at.x + w, y + waveH * 0.8f, at.x + w, y + waveH * 0.25f)
            cubicTo(at.x + w, y - waveH * 0.1f, at.x, y - waveH, at.x, y - waveH)
        }
        drawPath(
            path,
            Brush.verticalGradient(listOf(c.light, c.vivid), startY = y - waveH, endY = y + waveH),
            alpha = alpha
        )
        // Three staggered rings spreading out from the tap point
        repeat(3) { i ->
            val r = (t * 1.3f - i * 0.15f).coerceIn(0f, 1f)
            // Ring i shows once 1.3t passes 0.15i, so ring 2 appears near t ≈ 0.23 and reaches
            // full size at t = 1.
            if (r > 0f) {
                // Each ring grows to 2.8 × amp by 0.7 × amp around the tap x, and its stroke fades
                // from 0.8 opacity to 0.
                drawOval(
                    Color.White.copy(alpha = (1f - r) * 0.8f),
                    topLeft = Offset(at.x - amp * 1.4f * r, waveH * 0.9f + at.y - amp * 0.35f * r),
                    size = Size(amp * 2.8f * r, amp * 0.7f * r),
                    style = Stroke(width = 4f)
                )
            }
        }
    }
}

fun Modifier.mirrorX(): Modifier = scale(-1f, 1f)

fun Modifier.pointerTaps(onSingle: () -> Unit, onDouble: (Offset) -> Unit, onLongPressStart: (() -> Unit)? = null) =
    pointerInput(onLongPressStart != null) {
        detectTapGestures(
            onDoubleTap = { onDouble(it) },
            onTap = { onSingle() },
            onLongPress = { if (onLongPressStart != null) onLongPressStart() }
        )
    }

fun share(context: Context, post: Post) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(
            Intent.EXTRA_TEXT,
            post.text.take(80).ifBlank { "Watch this short on Ripple" } +
                "\n${Server.shareUrl}/p/${post.id}"
        )
    }
    // FLAG_ACTIVITY_NEW_TASK lets this launch from a context that is not an Activity.
    context.startActivity(
        Intent.createChooser(send, "Share short").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
