/*
 * Builds the user profile screen in Compose: a top bar that collapses to the user's name, a header
 * with cover, avatar, bio, chips and stats, a six-tile shorts grid, a report dialog and small chip
 * and button helpers. ProfileScreen and ProfileTab both hand off to ProfileContent. The two differ
 * in where the uid comes from and in the boolean they pass. Every button and chip navigates by
 * pushing a Screen through Nav or by opening a link, and the helpers keep no state of their own.
 * Only ReportDialog remembers anything, its chosen category and detail text, until it is
 * dismissed.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dranevia.social.data.Link
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.glass.AlertDialog

@Composable
fun ProfileScreen(uid: String?, username: String?) {
    // Takes uid and username as given, either of which may be null, and passes false as the third
    // argument.
    ProfileContent(uid, username, false)
}

@Composable
fun ProfileTab() {
    // With no signed-in uid the tab draws nothing at all, so ProfileContent is only reached with a
    // non-null uid and a null username.
    val uid = Session.uid ?: return
    ProfileContent(uid, null, true)
}

@Composable
private fun ProfileTopBar(profile: UserProfile?, isOwn: Boolean, gridState: LazyGridState) {
    // Shows the compact name once the header has scrolled out of view.
    val collapsed by remember { derivedStateOf { gridState.firstVisibleItemIndex > 0 } }
    Row(
        Modifier.fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .height(56.dp)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = { Nav.pop() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
        }
        // The compact title needs both the collapsed state and a loaded profile; until the profile
        // arrives the bar shows only the back arrow and the own-profile icons.
        if (collapsed && profile != null) {
            Column(Modifier.weight(1f)) {
                Text(
                    profile.displayName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    "${Fmt.count(profile.counts.posts)} posts",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        } else {
            // The spacer takes the weight the title column would have used, which keeps any
            // trailing icons pinned to the right edge in both states.
            Spacer(Modifier.weight(1f))
        }
        // The Home and Settings icons appear only on the user's own profile; on anyone else's the
        // bar holds just the back arrow and the optional title.
        if (isOwn) {
            IconButton(onClick = { Nav.push(Screen.Landfall()) }) {
                Icon(Icons.Filled.Home, "Landfall")
            }
        }
        if (isOwn) {
            IconButton(onClick = { Nav.push(Screen.Settings) }) {
                Icon(Icons.Filled.Settings, "Settings")
            }
        }
    }
}

@Composable
fun ProfileHeader(
    profile: UserProfile,
    isOwn: Boolean,
    isFollowing: Boolean,
    accent: Color,
    snack: Boolean?,
    isBlocked: Boolean,
    canViewMature: Boolean,
    posts: List<UserProfile>,
    actions: @Composable () -> Unit,
) {
    // c is the theme palette from Ripple.colors, read once and reused for the text, card and
    // border colours below.
    val c = Ripple.colors
    val bg = c.backgroundSecondary
    val purple = Color(0xFFA855F7)
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // The handle is built from the username with a leading @ and is used only in the share text.
    val shareHandle = "@${profile.username}"

    Column {
        // ── Cover band ─────────────────────────────────────
        Box(
            Modifier.fillMaxWidth().height(98.dp).padding(horizontal = 12.dp).clip(RoundedCornerShape(16.dp)),
        ) {
            // A null or empty banner URL falls back to the gradient below, so the cover band never
            // renders blank.
            if (!profile.bannerUrl.isNullOrEmpty()) {
                AsyncImage(
                    model = profile.bannerUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                // An end offset at positive infinity makes the gradient run from the top-left
                // corner to the bottom-right corner of whatever size the box ends up, so the three
                // stops cross it diagonally.
                Box(
                    Modifier.fillMaxSize().background(
                        Brush.linearGradient(
                            listOf(Color(0xFFEC4899), purple, Color(0xFF6366F1)),
                            start = Offset.Zero, end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
                        )
                    )
                )
            }
        }

        // ── Avatar + action row ────────────────────────────
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 18.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // Tapping the avatar opens the user's stories.
            Box(Modifier.clip(CircleShape).clickable { Nav.push(Screen.StoryViewer(listOf(profile.uid), profile.uid)) }) {
                // The outer Box's circle clip shapes the click ripple to match the round avatar.
                BavatarAvatar(uri = profile.avatarUrl, name = profile.username, size = 86.dp)
            }
            Spacer(Modifier.weight(1f))
            when {
                isOwn -> {
                    // The gear for the owner console appears only when isOwner accepts this
                    // username, and only on the user's own profile; it brings its own 8dp gap.
                    if (isOwner(profile.username)) {
                        FlatIconButton(onClick = { Nav.push(Screen.OwnerConsole()) }, modifier = Modifier.size(36.dp)) {
                            Icon(AppIcons.Gear(), null, modifier = Modifier.size(16.dp), tint = c.textPrimary)
                        }
                        Spacer(Modifier.width(8.dp))
                    }
                    // The red button pushes the Landfall screen, the same destination as the Home
                    // icon in the top bar.
                    FlatIconButton(onClick = { Nav.push(Screen.Landfall()) }, tint = Color(0xFFEF4444), modifier = Modifier.size(36.dp)) {
                        Icon(AppIcons.Logout(), null, modifier = Modifier.size(15.dp), tint = Color(0xFFEF4444))
                    }
                    Spacer(Modifier.width(8.dp))
                    FlatIconButton(onClick = { Nav.push(Screen.Settings) }, modifier = Modifier.size(36.dp)) {
                        Icon(Icons.Filled.Settings, null, modifier = Modifier.size(16.dp), tint = c.textPrimary)
                    }
                }
                else -> actions()
            }
        }

        Column(Modifier.padding(horizontal = 18.dp)) {
            // Name + Rapid badge, @handle, bio
            Row(
                Modifier.padding(top = 9.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(profile.displayName, color = c.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
                // The badge sits on the same row as the display name, spaced 8dp from it, and only
                // when isRapid is set.
                if (profile.isRapid) RapidBadge()
            }
            Text("@${profile.username}", color = c.textSecondary, fontSize = 14.sp)
            if (!profile.bio.isNullOrEmpty()) {
                Text(profile.bio, color = c.textPrimary, fontSize = 14.sp, modifier = Modifier.padding(top = 4.dp).fillMaxWidth())
            }

            // Specialty pills + link chips.
            Row(
                Modifier.padding(top = 10.dp).horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(7.dp),
            ) {
                // Tags are sorted alphabetically and only those listed in Tagging.specialtyOrder
                // get a pill, so pills follow alphabetical order. Any tag with no entry in
                // specialtyDisplay is still skipped inside SpecialtyPill.
                for (t in profile.tags.sorted()) if (t in Tagging.specialtyOrder) SpecialtyPill(t)
                for (link in profile.links) LinkChip(link) {
                    runCatching {
                        // Links saved without a scheme open as https.
                        uriHandler.openUri(if (link.url.startsWith("http")) link.url else "https://" + link.url)
                    }
                }
            }

            // Stats (1dp hairline frame).
            val frac = !profile.lastListingAt.isNullOrEmpty() && !profile.isRapid
            Row(
                Modifier.padding(top = 12.dp).fillMaxWidth().clip(MaterialTheme.shapes.small)
                    .background(bg).border(1.dp, c.cardBorder, MaterialTheme.shapes.small)
                    .padding(vertical = 12.dp),
            ) {
                Stat(if (frac) "${profile.postsUnit}/${profile.postsDenom}" else Fmt.count(profile.counts.posts), "Posts")
                // Followers and Following open the same FollowList screen for this uid; the
                // boolean picks the list, true for followers and false for following.
                Stat(Fmt.count(profile.counts.followers), "Followers") { Nav.push(Screen.FollowList(profile.uid, true)) }
                Stat(Fmt.count(profile.counts.following), "Following") { Nav.push(Screen.FollowList(profile.uid, false)) }
            }

            // Edit and Share share the row equally through weight(1f). Share sends a plain-text
            // invite built from the @handle.
            if (isOwn) {
                Row(
                    Modifier.padding(top = 12.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    FlatRectButton(onClick = { Nav.push(Screen.EditProfile) }, modifier = Modifier.weight(1f)) { Text("Edit Profile") }
                    FlatRectButton(
                        onClick = { shareText(context, "Follow me on Ripple: $shareHandle") },
                        modifier = Modifier.weight(1f),
                    ) { Text("Share Profile") }
                }
            }

            // The notice appears whenever canViewMature is false, on one's own profile as well as
            // on others.
            if (!canViewMature) {
                Text(
                    "Mature content is Rapid-only. Wave a Rapid badge to see it.",
                    color = c.textSecondary, fontSize = 12.sp,
                    modifier = Modifier.padding(top = 10.dp).fillMaxWidth()
                        .clip(MaterialTheme.shapes.small).background(bg)
                        .border(1.dp, c.cardBorder, MaterialTheme.shapes.small).padding(12.dp),
                )
            }
        }
    }
}

// ── Grid components ────────────────────────────────────────────
@Composable
fun ShortsGrid(
    list: List<UserProfile>, eyebrow: String, emptyGlyph: String, emptyText: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        // The empty state stacks glyph, message and the eyebrow label; the eyebrow appears as text
        // only in this branch.
        if (list.isEmpty()) {
            Text(emptyGlyph, fontSize = 32.sp, modifier = Modifier.padding(16.dp))
            Text(emptyText, color = Ripple.colors.textSecondary, fontSize = 13.sp, modifier = Modifier.padding(bottom = 14.dp))
            Text(eyebrow, color = Ripple.colors.textTertiary, fontSize = 11.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 14.dp))
        } else {
            Row(
                Modifier.padding(horizontal = 14.dp, vertical = 10.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // There are always three columns of two rows, six tiles, whatever the list size. A
                // list of two fills tiles 0 and 1, and the other four stay dark boxes that remain
                // clickable.
                for (col in 0 until 3) {
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        for (row in 0 until 2) {
                            // Numbering runs across rows, so the top row is 0, 1, 2 and the bottom
                            // row is 3, 4, 5; for example col 1, row 1 gives 1*3+1 = 4.
                            val i = row * 3 + col
                            Box(
                                Modifier.aspectRatio(0.64f).clip(MaterialTheme.shapes.extraSmall).background(Color(0xFF14141A))
                                    .clickable { Nav.push(Screen.ShortsViewer(eyebrow, i)) },
                            ) {
                                // getOrNull keeps indexes past the end of the list from throwing,
                                // and a missing or empty avatar URL leaves the tile's dark
                                // background showing.
                                val url = list.getOrNull(i)?.avatarUrl
                                if (!url.isNullOrEmpty()) {
                                    AsyncImage(model = url, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

// ── Buttons ────────────────────────────────────────────────────
@Composable
private fun RowScope.Segment(s: String, index: Int, seg: Int, onClick: () -> Unit, content: @Composable () -> Unit) {
    // A segment counts as selected when its index equals seg. That one choice drives both the
    // filled background and the primary content colour, and weight(1f) in the RowScope receiver
    // splits the row evenly among segments.
    val c = Ripple.colors
    Box(
        Modifier.weight(1f).clip(MaterialTheme.shapes.small)
            .background(if (index == seg) c.backgroundSecondary else Color.Transparent)
            .clickable(onClick = onClick).padding(vertical = 7.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Content colour and text style are supplied through composition locals, so Icons and Text
        // passed as content pick them up without their own styling.
        CompositionLocalProvider(LocalContentColor provides if (index == seg) c.textPrimary else c.textSecondary) {
            ProvideTextStyle(TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)) { content() }
        }
    }
}

@Composable
private fun EmptyLine(text: String, modifier: Modifier) {
    // The 14dp padding is chained after the caller's modifier, so it applies inside whatever size
    // or position the caller set.
    Text(
        text,
        color = Ripple.colors.textSecondary,
        fontSize = 13.sp,
        modifier = modifier.padding(14.dp),
    )
}

@Composable
private fun SpecialtyPill(tag: String) {
    // Destructures the label, icon and colour triple; a tag with no display entry returns early
    // and draws nothing.
    val (label, ico, color) = Tagging.specialtyDisplay[tag] ?: return
    Row(
        Modifier.clip(CircleShape).background(color.copy(alpha = 0.18f))
            .border(1.dp, color.copy(alpha = 0.45f), CircleShape).padding(horizontal = 9.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(ico, null, tint = color, modifier = Modifier.size(9.dp))
        Spacer(Modifier.width(5.dp))
        Text(label, color = color, fontSize = 10.sp, fontWeight = FontWeight.ExtraBold)
    }
}

@Composable
private fun LinkChip(link: Link, onClick: () -> Unit) {
    val c = Ripple.colors

    Row(
        Modifier.clip(CircleShape).background(Color(0xFF3B82F6).copy(alpha = 0.18f))
            .border(1.dp, Color(0xFF3B82F6).copy(alpha = 0.45f), CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 9.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon comes from the link's title through LinkIcons, so a title outside its list gets
        // the generic link icon.
        Icon(LinkIcons.forTitle(link.title), null, tint = c.accentInfo, modifier = Modifier.size(9.dp))
        Spacer(Modifier.width(5.dp))
        Text(link.title, color = c.accentInfo, fontSize = 10.sp, fontWeight = FontWeight.ExtraBold)
        Spacer(Modifier.width(3.dp))
        Icon(AppIcons.ExternalLink(), null, tint = c.accentInfo.copy(alpha = 0.7f), modifier = Modifier.size(7.dp))
    }
}

// ── Report dialog ───────────────────────────────────────────────
@Composable
fun ReportDialog(title: String, onDismiss: () -> Unit, onSend: (String, String) -> Unit) {
    // category stays null until a reason is picked, and that null is what keeps Send disabled.
    // detail is optional free text that may stay empty.
    var category by remember { mutableStateOf<String?>(null) }
    var detail by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column {
                // Tapping the whole row or just the radio both set the same category, so either
                // target selects the reason.
                TRItem.ModerationReports.forEach { r ->
                    Row(Modifier.clickable { category = r }.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = category == r, onClick = { category = r })
                        Spacer(Modifier.width(6.dp))
                        Text(r)
                    }
                }
                // The editor grows with its text between 80dp and 140dp.
                IOSTextEditor(
                    value = detail, onValueChange = { detail = it },
                    placeholder = "Add details (optional)…",
                    minHeight = 80.dp, maxHeight = 140.dp,
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                )
            }
        },
        confirmButton = {
            TextButton(
                onClick = { onSend(category ?: "Other", detail); onDismiss() },
                enabled = category != null,
                colors = ButtonDefaults.textButtonColors(contentColor = Ripple.colors.accentError),
            ) { Text("Send Report") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

// ── Small round glass icon button ───────────────────────────────
@Composable
fun RoundGlass(icon: ImageVector, contentDescription: String?, onClick: () -> Unit) {
    // minimumInteractiveComponentSize keeps the Material minimum touch area while the drawn circle
    // stays 40dp; the dark translucent fill keeps the white icon visible over images.
    Box(
        Modifier.minimumInteractiveComponentSize().size(40.dp).clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.32f)).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { Icon(icon, contentDescription, modifier = Modifier.size(22.dp), tint = Color.White) }
}

// ── Link-icon mapping ───────────────────────────────────────────
internal object LinkIcons {
    /**
     * all lists the same ten titles that forTitle matches. The match is exact and case-sensitive,
     * so any other spelling falls to the else branch and gets the generic link icon.
     */
    val all = listOf("Website", "Twitter / X", "Instagram", "TikTok", "YouTube", "LinkedIn", "GitHub", "Discord", "Threads", "Facebook")
    fun forTitle(title: String): ImageVector = when (title) {
        "Website" -> AppIcons.Globe()
        "Twitter / X" -> AppIcons.BrandTwitter()
        "Instagram" -> AppIcons.BrandInstagram()
        "TikTok" -> AppIcons.BrandTikTok()
        "YouTube" -> AppIcons.PlayCircle()
        "LinkedIn" -> AppIcons.BrandLinkedIn()
        "GitHub" -> AppIcons.BrandGitHub()
        "Discord" -> AppIcons.BrandDiscord()
        "Threads" -> AppIcons.BrandThreads()
        "Facebook" -> AppIcons.BrandFacebook()
        else -> AppIcons.Link()
    }
}
