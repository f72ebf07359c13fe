/*
 * Compose UI for choosing between a Short and a Long form video and for presenting the long form
 * option. ShortLongSwitch draws a pill track with an animated highlight behind two Seg tabs, and
 * it reports each tap through onChange, so the caller owns the longForm flag and passes it back
 * in. LongFormCard lists long form features in Perk rows and hands control back through
 * onContinue. Both describe the clip's length with mmss.
 */
package com.dranevia.social.ui.u3social

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Bookmarks
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.rounded.ClosedCaption
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.material.icons.rounded.Smartphone
import androidx.compose.material.icons.rounded.VideoLibrary
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.common.PillButton

// ══════════════════════════════════════════════════════════
// ── The long-form card ───────────────────────────────────
// ══════════════════════════════════════════════════════════
@Composable
fun LongFormCard(clipSeconds: Double, onContinue: () -> Unit) {
    // Modifier order matters here: the first padding makes a margin outside the rounded shape, the
    // background is drawn inside the clip, and the final 20dp padding insets the content.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .padding(20.dp),
    ) {
        Text("Long form", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
        // Zero or negative clipSeconds falls back to the generic line; for example, 95.7 shows
        // "Your clip: 1:35 · up to 3:00".
        Text(
            if (clipSeconds > 0) "Your clip: ${mmss(clipSeconds)} · up to 3:00" else "Up to 3 minutes",
            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium,
        )

        Spacer(Modifier.height(14.dp))
        Perk(Icons.Rounded.VideoLibrary, "A title, a description and its own page")
        Perk(Icons.Rounded.Bookmarks, "Buoys: chapters from \"0:00 Intro\" lines")
        Perk(Icons.Rounded.ClosedCaption, "Captions you type or import")
        Perk(Icons.Rounded.Schedule, "Schedule it or make it a premiere")
        Spacer(Modifier.height(16.dp))
        PillButton("Continue to details", onContinue, Modifier.fillMaxWidth(), Icons.Rounded.VideoLibrary)
        Text(
            "Your filter, text and trim come with it.",
            Modifier.fillMaxWidth().padding(top = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    // This Spacer sits outside the Column, so it is placed in the caller's layout as a gap below
    // the card rather than inside it.
    Spacer(Modifier.height(16.dp))
}

@Composable
private fun Perk(icon: ImageVector, label: String) {
    Row(Modifier.padding(vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon gets a null description because the label text beside it already carries the
        // meaning.
        Icon(icon, null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(12.dp))
        Text(label, style = MaterialTheme.typography.bodyMedium)
    }
}

// ══════════════════════════════════════════════════════════
// ── The Short / Long form switch ─────────────────────────
// ══════════════════════════════════════════════════════════
@Composable
fun ShortLongSwitch(longForm: Boolean, clipSeconds: Double, shortLimit: Long, onChange: (Boolean) -> Unit) {
    // When reduceMotion is set, the very stiff spring below moves the segment almost at once
    // instead of letting it glide.
    val reduceMotion = SettingsStore.value.a11y.reduceMotion
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp),
    ) {
        // BoxWithConstraints exposes maxWidth, which sizes the highlight to exactly half the
        // track.
        BoxWithConstraints(
            Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerHigh),
        ) {
            // the sliding segment
            val half = maxWidth / 2
            // The offset animates between 0 and half; on a 300dp track, choosing Long form slides
            // the segment from x = 0 to x = 150dp.
            val segOffset by animateDpAsState(
                targetValue = if (longForm) half else 0.dp,
                animationSpec = if (reduceMotion) spring(stiffness = 10000f) else spring(dampingRatio = 0.8f, stiffness = 500f),
                label = "seg",
            )
            // The highlight is emitted before the Row so the tabs paint over it. Applying the
            // padding before the clip insets the pill by 4dp inside its half.
            Box(
                Modifier
                    .offset(x = segOffset)
                    .width(half)
                    .fillMaxHeight()
                    .padding(4.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(MaterialTheme.colorScheme.primary),
            )
            // Equal weights keep each Seg at half the width, so each tab lines up with the
            // segment's two resting positions.
            Row(Modifier.fillMaxWidth().fillMaxHeight()) {
                // Tapping the tab that is already selected still calls onChange with the unchanged
                // value.
                Seg("Short", Icons.Rounded.Smartphone, selected = !longForm, Modifier.weight(1f)) { onChange(false) }
                Seg("Long form", Icons.Rounded.VideoLibrary, selected = longForm, Modifier.weight(1f)) { onChange(true) }
            }
        }
        // The 0.5 s margin tolerates rounding; with shortLimit 60, a 60.4 s clip gets no warning
        // and a 60.6 s clip does.
        val needsTrim = clipSeconds > shortLimit + 0.5
        // There are three messages: the trim warning appears only for Short with an over-long
        // clip, and it is the only one shown in the error color.
        Text(
            if (!longForm && needsTrim) "This clip is ${mmss(clipSeconds)} — Shorts are up to $shortLimit s, " +
                "so it'll be trimmed. Pick Long form to keep all of it."
            else if (!longForm) "Vertical video in the Shorts feed (up to $shortLimit s)."
            else "A longer video with its own page.",
            Modifier.padding(start = 4.dp, top = 6.dp),
            color = if (!longForm && needsTrim) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
internal fun Seg(label: String, icon: ImageVector, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // The selected tab uses onPrimary because it sits on the primary-colored sliding segment.
    val color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
    Row(
        modifier
            .fillMaxHeight()
            .clip(RoundedCornerShape(24.dp))
            .clickable(role = Role.Tab, onClick = onClick)
            .semantics {
                // Together with Role.Tab, this lets accessibility services announce the segment as
                // a selected or unselected tab named by its label.
                this.selected = selected
                contentDescription = label
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(18.dp), tint = color)
        Spacer(Modifier.width(8.dp))
        Text(label, color = color, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            style = MaterialTheme.typography.labelLarge)
    }
}

// Whole seconds as m:ss, negatives clamped to zero.
private fun mmss(seconds: Double): String {
    // toLong truncates toward zero, and minutes are not capped: 125.9 gives "2:05", 3725 gives
    // "62:05" and -3 gives "0:00".
    val total = seconds.toLong().coerceAtLeast(0L)
    return "${total / 60}:${(total % 60).toString().padStart(2, '0')}"
}
