/*
 * Shared chat-screen building blocks: pure helpers turn chat and profile data into bubble shapes,
 * titles and last-seen text, and composables draw streak chips, a wave icon, wallpapers, avatars
 * and a report dialog. ChatAvatar relies on rememberUser to load up to two member profiles
 * asynchronously, so group avatars first draw with name fallbacks and then fill in once the
 * profiles arrive. Colours come from MaterialTheme and the brand and dark-mode composition locals,
 * so the composables must run inside those providers.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.BubbleStyle
import com.dranevia.social.data.Chat
import com.dranevia.social.data.ChatWallpaper
import com.dranevia.social.data.Session
import com.dranevia.social.data.Snap
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.theme.LocalBrand
import com.dranevia.social.ui.theme.LocalIsDark
import com.dranevia.social.ui.custom.U2AnimatedWallpaper
import com.dranevia.social.ui.custom.isU2Animated

/**
 * Gives every corner the style's large radius except the top corner on the sender's side of the
 * first bubble, which gets the small radius; e.g. Round, mine, first gives corners 22, 6, 22, 22
 * dp (top-start, top-end, bottom-end, bottom-start).
 */
fun bubbleShape(style: BubbleStyle, isMine: Boolean, isFirst: Boolean): Shape {
    val big = when (style) { BubbleStyle.Round -> 22.dp; BubbleStyle.Soft -> 16.dp; BubbleStyle.Square -> 6.dp; BubbleStyle.Outline -> 18.dp }
    // Square bubbles use a 2 dp tail corner so it stays in proportion with their 6 dp corners; all
    // other styles use 6 dp.
    val small = if (style == BubbleStyle.Square) 2.dp else 6.dp
    return if (isMine) RoundedCornerShape(big, if (isFirst) small else big, big, big)
    else RoundedCornerShape(if (isFirst) small else big, big, big, big)
}

/** Resolves a chat's display title (group name / 1:1 name). */
fun chatTitle(chat: Chat, profile: UserProfile?): String = when (chat.type) {
    "group" -> chat.name.ifBlank { "Group · ${chat.members.size}" }
    "channel" -> chat.name.ifBlank { "Channel" }
    else -> profile?.displayName?.let { if (it.isBlank()) profile.username else it } ?: "…"
}

/** Friendly last-seen text for a 1:1 partner (null when hidden / not recent). */
fun lastSeenText(profile: UserProfile?): String? {
    // Returns null for a missing profile, for hidden activity, or for a non-positive timestamp,
    // which reads as never recorded.
    if (profile == null || !profile.showActivity || profile.lastActive <= 0) return null
    val diff = System.currentTimeMillis() - profile.lastActive
    // Integer division truncates, so a diff of 7,140,000 ms (119 min) shows "Active 1h ago", and
    // 1,800,000 ms shows "Active 30m ago"; anything under five minutes, including a timestamp
    // slightly in the future, shows "Active now", and 24 hours or more returns null.
    return when {
        diff < 5 * 60_000 -> "Active now"
        diff < 60 * 60_000 -> "Active ${diff / 60_000}m ago"
        diff < 24 * 3_600_000 -> "Active ${diff / 3_600_000}h ago"
        else -> null
    }
}

/** Compact 🌊 Wave streak badge. */
@Composable
fun StreakChip(days: Long, active: Boolean, modifier: Modifier = Modifier) {
    // The clip comes before the background so the fill is rounded, and the padding comes after it
    // so the fill extends under the padding.
    Row(
        modifier.clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.primaryContainer).padding(horizontal = 8.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        WaveIcon(14.dp)
        Spacer(Modifier.width(4.dp))
        // The hourglass suffix appears only when active is true, e.g. 12 days active renders "12
        // ⏳".
        Text(
            "$days${if (active) " ⏳" else ""}",
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** Wave logo as a drawn icon — rolling wave with a crest. */
@Composable
fun WaveIcon(size: Dp, modifier: Modifier = Modifier, tint: androidx.compose.ui.graphics.Color = Color(0xFF1E7BFF)) {
    // All path points are fractions of the canvas width and height, so the same drawing scales to
    // any requested size.
    androidx.compose.foundation.Canvas(modifier = modifier.size(size)) {
        val w = this.size.width; val h = this.size.height
        // Front wave
        val front = androidx.compose.ui.graphics.Path().apply {
            moveTo(w * 0.05f, h * 0.62f)
            cubicTo(w * 0.25f, h * 0.18f, w * 0.48f, h * 0.18f, w * 0.55f, h * 0.48f)
            cubicTo(w * 0.60f, h * 0.70f, w * 0.78f, h * 0.68f, w * 0.95f, h * 0.42f)
        }
        // The front stroke is 16% of the height, about 2.2 dp at the 14 dp size StreakChip uses,
        // and fades from a fixed start colour into tint.
        drawPath(
            front,
            Brush.linearGradient(listOf(Color(0xFF39C6FF), tint)),
            style = androidx.compose.ui.graphics.drawscope.Stroke(width = h * 0.16f, cap = StrokeCap.Round),
        )
        // Back wave
        val back = androidx.compose.ui.graphics.Path().apply {
            moveTo(w * 0.08f, h * 0.88f)
            cubicTo(w * 0.30f, h * 0.70f, w * 0.55f, h * 0.98f, w * 0.92f, h * 0.76f)
        }
        // The second stroke uses tint at 55% alpha and a thinner 10% stroke, so it reads as a
        // fainter layer.
        drawPath(back, tint.copy(alpha = 0.55f), style = androidx.compose.ui.graphics.drawscope.Stroke(width = h * 0.10f, cap = StrokeCap.Round))
    }
}

/**
 * Order matters: ReportDialog preselects the first entry and lists the reasons in this order.
 */
val REPORT_REASONS = listOf("Spam", "Harassment or bullying", "Hate speech", "Nudity or sexual content", "Violence or threats", "Scam or fraud", "Self-harm", "Something else")

/** Dialog where the reporter picks a reason + optional details. */
@Composable
fun ReportDialog(title: String, onDismiss: () -> Unit, onReport: (reason: String, details: String) -> Unit) {
    // Both values are remembered, so they survive recomposition but reset when the dialog leaves
    // composition.
    var reason by remember { mutableStateOf(REPORT_REASONS[0]) }
    var details by remember { mutableStateOf("") }
    com.dranevia.social.ui.u4.AlertDialog(
        onDismiss, title = { Text(title) },
        text = {
            Column {
                // Tapping either the row or the radio button sets the same state, so both select
                // the reason.
                REPORT_REASONS.forEach { r ->
                    Row(Modifier.fillMaxWidth().clickable { reason = r }.padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = reason == r, onClick = { reason = r }); Text(r)
                    }
                }
                // Input is cut to 1000 characters on every change, so longer pasted text is
                // silently truncated.
                OutlinedTextField(details, { details = it.take(1000) }, placeholder = { Text("Optional details") }, modifier = Modifier.fillMaxWidth(), singleLine = false, maxLines = 3)
            }
        },
        confirmButton = { TextButton(onClick = { onReport(reason, details) }) { Text("Report") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

/** Loads a user's profile by uid; null while loading or when [uid] is null. */
@Composable
fun rememberUser(uid: String?): UserProfile? {
    // The producer restarts whenever uid changes; because produceState keeps its state across
    // keys, the previous profile stays visible until the new Feeds.user call completes.
    val state = androidx.compose.runtime.produceState<UserProfile?>(initialValue = null, uid) {
        value = if (uid == null) null else com.dranevia.social.data.Feeds.user(uid)
    }
    return state.value
}

/**
 * Animated wallpapers are handed off with an early return, so none of the Canvas drawing below
 * runs for them.
 */
@Composable
fun ChatWallpaperLayer(wallpaper: ChatWallpaper, modifier: Modifier = Modifier) {
    if (isU2Animated(wallpaper)) {
        U2AnimatedWallpaper(wallpaper, modifier)
        return
    }
    // Theme values are read here, in composition, because the Canvas draw lambda cannot read
    // composition locals.
    val b = LocalBrand.current
    val dark = LocalIsDark.current
    val bg = MaterialTheme.colorScheme.background
    androidx.compose.foundation.Canvas(modifier = modifier) {
        val w = size.width; val h = size.height
        when (wallpaper) {
            ChatWallpaper.None -> drawRect(bg)
            // Dark mode gets a stronger tint (18% vs 10%) so the gradient stays visible against a
            // dark background.
            ChatWallpaper.Gradient -> drawRect(Brush.verticalGradient(listOf(bg, b.vivid.copy(alpha = if (dark) 0.18f else 0.10f))))
            ChatWallpaper.Deep -> drawRect(Brush.verticalGradient(listOf(b.deep.copy(alpha = if (dark) 0.90f else 0.25f), bg)))
            // Rows start 40 px down and repeat every 90 px, e.g. a 300 px height gives rows at 40,
            // 130 and 220. Each row is a chain of 160 px segments that rise 18 px and then dip 18
            // px.
            ChatWallpaper.Waves -> {
                drawRect(bg); val c = b.vivid.copy(alpha = if (dark) 0.07f else 0.06f)
                var y = 40f
                while (y < h) {
                    val p = androidx.compose.ui.graphics.Path().apply {
                        moveTo(0f, y); var x = 0f
                        while (x < w) { quadraticBezierTo(x + 40f, y - 18f, x + 80f, y); quadraticBezierTo(x + 120f, y + 18f, x + 160f, y); x += 160f }
                    }
                    drawPath(p, c, style = androidx.compose.ui.graphics.drawscope.Stroke(width = 3f)); y += 90f
                }
            }
            ChatWallpaper.Dots -> {
                // The fixed seed makes the Random sequence identical on every draw, so the 70
                // outlined circles (radius 6 to 28 px) keep the same layout relative to the canvas
                // size instead of jumping on recomposition.
                drawRect(bg); val c = b.light.copy(alpha = if (dark) 0.08f else 0.14f); val r = java.util.Random(7)
                repeat(70) {
                    drawCircle(
                        c,
                        radius = 6f + r.nextFloat() * 22f,
                        center = androidx.compose.ui.geometry.Offset(r.nextFloat() * w, r.nextFloat() * h),
                        style = androidx.compose.ui.graphics.drawscope.Stroke(width = 2f),
                    )
                }
            }
            else -> drawRect(bg)
        }
    }
}

/**
 * Renders a chat's avatar (group icon / DM partner / members fallback). [onClick] makes the avatar
 * tappable.
 */
@Composable
fun ChatAvatar(chat: Chat, profile: UserProfile?, sizeDp: Dp, onClick: (() -> Unit)? = null) {
    // Groups and channels use the chat's own photo or member faces, and every other chat type
    // shows the 1:1 partner's profile.
    when {
        chat.type == "group" || chat.type == "channel" -> {
            val photo = chat.photo
            // A channel with no photo still takes this single-avatar path, labelled with its name
            // or "C".
            if (photo != null || chat.isChannel) Avatar(photo, chat.name.ifBlank { if (chat.isChannel) "C" else "G" }, sizeDp, onClick = onClick)
            else {
                // The current session user is excluded and at most two others are taken; with
                // fewer members the missing uid is null, so rememberUser returns null and the name
                // fallback is used.
                val firstMembers = chat.members.filter { it != Session.uid }.take(2)
                val m1 = rememberUser(firstMembers.getOrNull(0)); val m2 = rememberUser(firstMembers.getOrNull(1))
                // The click handler goes on the wrapping Box only when onClick is given, so the
                // two inner avatars get none.
                Box(Modifier.size(sizeDp).then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)) {
                    // The two avatars overlap inside sizeDp: e.g. at 48 dp the first is 34.56 dp
                    // at the top-left and the second is 28.8 dp at the bottom-right.
                    Avatar(m1?.avatar, m1?.displayName ?: chat.name.ifBlank { "G" }, size = sizeDp * 0.72f, modifier = Modifier.align(Alignment.TopStart))
                    // Second member sits in the corner with a ring in the background colour
                    Box(Modifier.align(Alignment.BottomEnd).border(2.dp, MaterialTheme.colorScheme.background, CircleShape)) {
                        // The 2 dp ring around this avatar uses the screen background colour, so
                        // it visually separates the two overlapping faces.
                        Avatar(m2?.avatar, m2?.displayName ?: chat.name.ifBlank { "G" }, size = sizeDp * 0.6f)
                    }
                }
            }
        }
        else -> Avatar(profile?.avatar, profile?.displayName ?: "?", sizeDp, onClick = onClick)
    }
}

/**
 * A fixed "Channel" label drawn as a small rounded pill, with the same clip, background and
 * padding order as StreakChip.
 */
@Composable
fun ChannelTag(modifier: Modifier = Modifier) {
    Text(
        "Channel",
        modifier = modifier.clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.secondaryContainer).padding(horizontal = 6.dp, vertical = 1.dp),
        color = MaterialTheme.colorScheme.onSecondaryContainer,
        style = MaterialTheme.typography.labelSmall,
    )
}

/** Builds a [Snap] from this profile. */
fun UserProfile.toSnapCompat() = Snap(username, displayName, avatar, badges)
