/*
 * Builds the Sea Glass settings screen and the animated preview at its top. SeaGlassPage reads one
 * prefs snapshot from SeaGlassApp. It hands a copy with on forced true to SeaGlassDemo, and it
 * sends every switch and the slider back through SeaGlassApp.update as a copy that changes one
 * field. SeaGlassDemo asks for a glass frame for those prefs and draws moving chat content as the
 * glass source. It then stacks a glass top bar and a floating glass tab bar over that content, and
 * both read the frame's backdrop and style.
 */
package com.dranevia.social.ui.u4

import android.os.Build
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.settings.Group
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.Toggle

/**
 * Settings page for Sea Glass: a live demo, the switch and its look, and the
 * readability options.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeaGlassPage() {
    // Every control below reads this one snapshot. None of them changes it in place; each callback
    // writes a changed copy through SeaGlassApp.update.
    val prefs = SeaGlassApp.prefs()
    Scaffold(
        topBar = { TopAppBar(title = { Text("Sea Glass") }) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        Column(
            Modifier
                .padding(pad)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 32.dp),
        ) {
            // The demo always shows the glass, even while Sea Glass is off.
            SeaGlassDemo(prefs.copy(on = true), Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            // Only this caption follows the real on flag, since the demo above always gets on =
            // true.
            Text(
                if (prefs.on) "This is how your bars, sheets and menus look now."
                else "A preview: turn Sea Glass on to use it everywhere.",
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )

            // On phones below Android 13 the lensing switch shows off even when the stored lensing
            // flag is true. Its enabling argument is false there, and also whenever reduce
            // transparency is on.
            Group("Sea Glass") {
                Toggle(
                    null,
                    "Sea Glass",
                    prefs.on,
                    "Frosted glass bars, tab bar, sheets, dialogs and menus over your content",
                    onChange = { checked -> SeaGlassApp.update { it.copy(on = checked) } },
                )
                // The strength control maps each GlassStrength entry to its ordinal on the slider,
                // so the first entry sits at 0f and the third at 2f.
                Column(Modifier.fillMaxWidth().padding(16.dp, 8.dp)) {
                    Text("Strength", style = MaterialTheme.typography.bodyLarge)
                    Text(
                        prefs.strength.sub,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // With valueRange 0f..2f and steps = 1, the slider snaps to 0, 1 and 2. toInt
                    // truncates the value, and coerceIn keeps the index inside 0..2. The update
                    // runs only when the stop actually changes, so dragging within one stop writes
                    // nothing. Under reduce transparency the slider is disabled and the stored
                    // strength stays as it was.
                    Slider(
                        value = prefs.strength.ordinal.toFloat(),
                        onValueChange = { v ->
                            val strength = GlassStrength.entries[v.toInt().coerceIn(0, 2)]
                            if (strength != prefs.strength) {
                                // Only strength changes; every other field comes from the current
                                // stored prefs passed in as it.
                                SeaGlassApp.update { it.copy(strength = strength) }
                            }
                        },
                        enabled = !prefs.reduceTransparency,
                        valueRange = 0f..2f,
                        steps = 1,
                    )
                    // SpaceBetween spreads the labels across the slider's width, one per entry.
                    // The current strength is drawn in primary and semibold, and the others in
                    // onSurfaceVariant.
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        for (strength in GlassStrength.entries) {
                            Text(
                                strength.label,
                                color = if (strength == prefs.strength) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.onSurfaceVariant
                                },
                                fontWeight = if (strength == prefs.strength) FontWeight.SemiBold else FontWeight.Normal,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                    }
                }
                // The subtitle follows the switch state, so it reads "Neutral glass" whenever
                // tinting is off.
                Toggle(
                    null,
                    "Tint with my theme colour",
                    prefs.tinted,
                    if (prefs.tinted) "Glass picks up your theme colour" else "Neutral glass",
                    onChange = { checked -> SeaGlassApp.update { it.copy(tinted = checked) } },
                )
                // Edge lensing needs Android 13; disabled rather than hidden on older phones.
                Toggle(
                    null,
                    "Edge lensing",
                    prefs.lensing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        "Content bends a little at the glass edges"
                    } else {
                        "Needs Android 13 or newer"
                    },
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !prefs.reduceTransparency,
                    { checked -> SeaGlassApp.update { it.copy(lensing = checked) } },
                )
            }

            // The Readability group holds options that make glass more solid rather than change
            // its look.
            Group("Readability") {
                // Turning this on also disables the strength slider and the lensing switch above,
                // because both check reduceTransparency.
                Toggle(
                    null,
                    "Reduce transparency",
                    prefs.reduceTransparency,
                    "Solid panels with the glass edge, no blur",
                    onChange = { checked -> SeaGlassApp.update { it.copy(reduceTransparency = checked) } },
                )
                // The note is built per device. The contrast and high-contrast sentences are
                // always there, then one sentence chosen by SDK level, then the reduce motion
                // sentence.
                Note(
                    buildString {
                        append("Text on glass always keeps at least 4.5:1 contrast: ")
                        append("the glass gets more solid on its own when it has to. ")
                        append("High contrast (here or in Android's settings) makes it nearly solid. ")
                        // Below Android 12 (S) the note says glass is a tint without blur. On 12
                        // and later it mentions battery saver instead, so exactly one of the two
                        // sentences appears.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            append("This phone is older than Android 12, so glass is a tint without blur. ")
                        } else {
                            append("While battery saver is on, glass skips the blur to save power. ")
                        }
                        append("Reduce motion stops the blur from fading in.")
                    },
                )
            }

            // A plain text pointer to the navigation bar setting; it carries no action or link.
            Note("Tip: Navigation bar → Pill or Lifted gives you a floating glass tab bar.")
        }
    }
}

/**
 * A small chat screen whose messages drift upwards behind a glass top bar and
 * a floating glass tab bar, so blur and lensing have something to act on.
 */
@Composable
fun SeaGlassDemo(prefs: SeaGlassPrefs, modifier: Modifier = Modifier, height: Int = 220) {
    val colors = MaterialTheme.colorScheme
    // The frame is requested with true and the caller's prefs, so it does not depend on the user's
    // real on flag when SeaGlassPage calls it.
    val frame = rememberGlassFrame(true, prefs)
    // Reduce motion is read once per composition. The animation below keeps running either way;
    // its value is just not used when rm is true.
    val rm = SeaGlassApp.reduceMotion()
    // Drives the drift of the chat behind the glass.
    val t by rememberInfiniteTransition("demo").animateFloat(
        0f, 1f,
        infiniteRepeatable(tween(9000, easing = LinearEasing), RepeatMode.Reverse),
        label = "t",
    )
    // Under reduce motion the chat stays still at a fixed position.
    val f = if (rm) 0.3f else t
    // If no frame comes back, the backdrop is null and both glass panels fall back to
    // GlassStyle.Off.
    val bp = frame?.backdrop
    val st = frame?.style ?: GlassStyle.Off

    // Box draws its children in order, so the chat column is drawn first and the top bar and tab
    // bar sit above it. Clip and border share the same 28dp rounded shape, so nothing shows past
    // the corners.
    Box(
        modifier
            .fillMaxWidth()
            .height(height.dp)
            .clip(RoundedCornerShape(28.dp))
            .border(1.dp, colors.outlineVariant, RoundedCornerShape(28.dp)),
    ) {
        // The page behind the glass.
        Column(Modifier.fillMaxSize().glassSource(bp).background(colors.background)) {
            // Unbounded wrapContentHeight lets this column grow taller than the box, so it can
            // slide past the top edge. The offset moves it up by 300dp times f. At f = 0 there is
            // no shift and at f = 1 the shift is 300dp; t covers that span in 9 seconds and then
            // reverses. Under reduce motion, f = 0.3 gives a fixed 90dp shift.
            Column(
                Modifier
                    .wrapContentHeight(Alignment.Top, unbounded = true)
                    .offset { IntOffset(0, (300.dp.toPx() * -f).toInt()) }
                    .padding(14.dp, 48.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Four fixed colours for the strips; both indexes wrap with % 4.
                val palette = listOf(
                    Color(0xFF0E1B2E),
                    Color(0xFF1E88A8),
                    Color(0xFF4FD1E8),
                    Color(0xFF7FF0E0),
                )
                // Each of the six rounds draws a message bubble followed by a gradient strip. For
                // i = 3, the strip runs palette[3], palette[0], then the theme's tertiary colour.
                for (i in 0 until 6) {
                    // Even messages come in on the left, odd ones are sent on the right.
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = if (i % 2 == 0) Arrangement.Start else Arrangement.End,
                    ) {
                        // The text is picked by i from a six-item list, so the loop bound must not
                        // exceed the list length. Bubbles are capped at 220dp wide. Even bubbles
                        // use surfaceContainerLow with onSurface text; odd ones use primary with
                        // onPrimary.
                        Text(
                            listOf(
                                "Low tide at 6? \ud83c\udf0a",
                                "On my way!",
                                "Bring the kayak",
                                "Sunset looks unreal \ud83c\udf05",
                                "Dolphins by the pier \ud83d\udc2c",
                                "See you there!",
                            )[i],
                            Modifier
                                .widthIn(max = 220.dp)
                                .clip(RoundedCornerShape(18.dp))
                                .background(if (i % 2 == 0) colors.surfaceContainerLow else colors.primary)
                                .padding(12.dp, 8.dp),
                            color = if (i % 2 == 0) colors.onSurface else colors.onPrimary,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    // A colourful strip, so the blur has something to soften.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(54.dp)
                            .clip(RoundedCornerShape(18.dp))
                            .background(
                                Brush.linearGradient(
                                    listOf(palette[i % 4], palette[(i + 1) % 4], colors.tertiary),
                                ),
                            ),
                    )
                }
            }
        }

        // The top bar passes the same backdrop as the source column, with the frame's style.
        // Padding comes after glassPanel, so the panel spans the padded area.
        Row(
            Modifier.fillMaxWidth().glassPanel(bp, style = st).padding(16.dp, 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f lets the title take the free width, which pushes the search icon to the
            // right edge.
            Text(
                "Ripple",
                Modifier.weight(1f),
                color = colors.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
            // A decorative icon with no content description.
            Icon(Icons.Default.Search, null, Modifier.size(20.dp), tint = colors.onSurfaceVariant)
        }

        // Floating glass tab bar with the middle tab selected.
        Row(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 12.dp)
                .glassPanel(bp, CircleShape, style = st)
                .clip(CircleShape)
                .padding(10.dp, 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Index 1 is the selected tab. It is drawn in primary over an 18% primary fill, and
            // the other two use onSurfaceVariant on a transparent background.
            listOf(Icons.Default.Home, Icons.Default.Call, Icons.Default.Person).forEachIndexed { i, icon ->
                Box(
                    Modifier
                        .clip(CircleShape)
                        .background(if (i == 1) colors.primary.copy(alpha = 0.18f) else Color.Transparent)
                        .padding(16.dp, 6.dp),
                ) {
                    // The tint repeats the same i == 1 check as the fill behind it, so the icon
                    // and its background stay in step.
                    Icon(
                        icon,
                        null,
                        Modifier.size(22.dp),
                        tint = if (i == 1) colors.primary else colors.onSurfaceVariant,
                    )
                }
            }
        }
        Spacer(Modifier.width(0.dp))
    }
}
