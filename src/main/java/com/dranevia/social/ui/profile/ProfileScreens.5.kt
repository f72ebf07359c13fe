/*
 * Draws the top block of a profile screen: a banner area with an overlapping avatar, then name,
 * handle, tagline, bio, link chips, counters, a mutual-followers line and an action row.
 * ProfileHeader reads everything from the given UserProfile plus session-wide flags from Session
 * and Beta, and lays it out top to bottom in one Column stacked over an optional theme layer.
 * isSelf switches the action row between the owner's edit and share controls and OtherButtons.
 * isTab selects a taller banner and adds a row of round buttons in the top-end corner. Follow
 * state is not held here: following and requested come in from the caller, and changes go back
 * through onFollowChange.
 */
package com.dranevia.social.ui.profile

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Beta
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.data.Server
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.beta.ProfileThemeLayer
import com.dranevia.social.ui.beta.profileThemeOf
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.BadgeRow
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.RichText
import com.dranevia.social.ui.common.WaveBand
import com.dranevia.social.ui.engage.FlairText
import com.dranevia.social.ui.u3social.effect.TideReportButton

/**
 * Stateless header composable. following, requested and onFollowChange are passed untouched to
 * OtherButtons, so the caller must feed updated values back in. mutuals is only read when isSelf
 * is false, and hasStory decides whether the avatar gets a click handler.
 */
@Composable
fun ProfileHeader(
    profile: UserProfile,
    isSelf: Boolean,
    isTab: Boolean,
    accent: Color,
    following: Boolean?,
    requested: Boolean,
    hasStory: Boolean,
    mutuals: List<UserProfile>,
    onFollowChange: (Boolean?, Boolean) -> Unit,
) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val scope = rememberCoroutineScope()
    // Used only by the Share button. For username "ana" this is Server.shareUrl followed by
    // "/u/ana"; the username is appended as is, with no encoding.
    val shareUrl = Server.shareUrl + "/u/" + profile.username
    // A null theme means no background layer, and the banner then falls back to the WaveBand style
    // instead of the soft accent fade.
    val theme = profileThemeOf(profile, isSelf)
    Box(Modifier.fillMaxWidth()) {
        if (theme != null) {
            // matchParentSize makes the layer take the Box size that the Column below sets,
            // without adding to that size itself.
            ProfileThemeLayer(theme, accent, Modifier.matchParentSize())
        }
        Column(Modifier.fillMaxWidth()) {
            // The tab variant is taller to leave room for the top action buttons
            Box(Modifier.fillMaxWidth().height(if (isTab) 196.dp else 164.dp)) {
                // The banner is always 46dp shorter than its Box (196 vs 150, 164 vs 118). The
                // 96dp avatar is aligned to the Box bottom, so it overlaps the banner by 50dp and
                // hangs into the strip underneath.
                val bannerHeight = if (isTab) 150.dp else 118.dp
                // Banner source priority: an uploaded banner first, then the theme's fade, then
                // the WaveBand default.
                if (profile.banner != null) {
                    RemoteImage(
                        MediaUrls.url(profile.banner, "pub"),
                        Modifier.fillMaxWidth().height(bannerHeight),
                        "Banner",
                    )
                } else if (theme != null) {
                    // Fades from accent at 18% alpha to transparent, so the theme layer behind
                    // shows through the lower part.
                    Box(
                        Modifier.fillMaxWidth().height(bannerHeight).background(
                            Brush.verticalGradient(listOf(accent.copy(alpha = 0.18f), Color.Transparent))
                        )
                    )
                } else {
                    // Draw order matters here: WaveBand is drawn first and the accent gradient
                    // from 10% to 45% alpha is painted over it.
                    Box(Modifier.fillMaxWidth().height(bannerHeight)) {
                        WaveBand(Modifier.matchParentSize())
                        Box(
                            Modifier.matchParentSize().background(
                                Brush.verticalGradient(listOf(accent.copy(alpha = 0.1f), accent.copy(alpha = 0.45f)))
                            )
                        )
                    }
                }
                if (isTab) {
                    // statusBarsPadding keeps this row clear of the status bar inset before the
                    // 8dp margin is applied.
                    Row(Modifier.statusBarsPadding().padding(8.dp).align(Alignment.TopEnd)) {
                        if (Session.isAdmin()) {
                            // Shown only when Session.isAdmin() is true. The label changes to
                            // "Owner Console" when Session.isOwner() is also true.
                            RoundGlass(C5.I_2.d(), if (Session.isOwner()) "Owner Console" else "Admin", { })
                        }
                        Spacer(Modifier.width(8.dp))
                        RoundGlass(a.a_2.n(), "Plans", { })
                        Spacer(Modifier.width(8.dp))
                        RoundGlass(z.c_2.p(), "Settings", { })
                    }
                }
                // The 4dp circular border is drawn in the colorScheme.b() colour around the
                // avatar. onClick is null unless hasStory is true.
                Avatar(
                    profile.avatar,
                    profile.displayName,
                    96.dp,
                    Modifier.align(Alignment.BottomStart)
                        .offset(x = 16.dp)
                        .border(4.dp, MaterialTheme.colorScheme.b(), CircleShape),
                    hasStory,
                    onClick = if (hasStory) {
                        { }
                    } else null,
                )
            }
            Spacer(Modifier.height(10.dp))
            Column(Modifier.padding(horizontal = 16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val displayName = profile.displayName
                    // A blank display name, such as "   ", falls back to the username, so the
                    // title line is never empty.
                    val shownName = if (displayName.isBlank()) profile.username else displayName
                    // weight(1f, fill = false) lets a long name shrink and wrap to two lines so
                    // the BadgeRow after it still fits, while a short name takes only its own
                    // width.
                    FlairText(
                        shownName,
                        profile.badges,
                        Modifier.weight(1f, fill = false),
                        MaterialTheme.typography.f,
                        maxLines = 2,
                    )
                    if (profile.badges.any) {
                        Spacer(Modifier.width(6.dp))
                        BadgeRow(profile.badges, 20.dp, true)
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "@${profile.username}",
                        color = MaterialTheme.colorScheme.e(),
                        style = MaterialTheme.typography.b(),
                    )
                    // Pronouns follow the handle, separated by a middle dot with two spaces on
                    // each side, and are shown only when they are not blank.
                    if (!profile.pronouns.isBlank()) {
                        Text(
                            "  \u00b7  ${profile.pronouns}",
                            color = MaterialTheme.colorScheme.e(),
                            style = MaterialTheme.typography.b(),
                        )
                    }
                    // Private accounts get a 14dp icon after the handle. It carries a content
                    // description so it is announced by accessibility services.
                    if (profile.private) {
                        Spacer(Modifier.width(6.dp))
                        Icon(
                            s1.c_2.o(),
                            "Private account",
                            Modifier.size(14.dp),
                            tint = MaterialTheme.colorScheme.e(),
                        )
                    }
                }
                // takeUnless turns both a null and a blank tagline into null, so either case hides
                // the line and its spacer.
                val tagline = profile.tagline?.takeUnless { it.isBlank() }
                if (tagline != null) {
                    Spacer(Modifier.height(4.dp))
                    Text(tagline, color = accent, style = MaterialTheme.typography.d())
                }
                if (!profile.bio.isBlank()) {
                    Spacer(Modifier.height(8.dp))
                    RichText(profile.bio, style = MaterialTheme.typography.b())
                }
                if (profile.links.isNotEmpty()) {
                    Spacer(Modifier.height(10.dp))
                    // The link chips scroll horizontally rather than wrap, so any number of links
                    // keeps this to one row.
                    Row(
                        Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        for (link in profile.links) {
                            val isYoutube = link.url.contains("youtube.com") || link.url.contains("youtu.be")
                            // Modifier order matters: clip comes before clickable so the touch
                            // ripple is circular, and padding comes after it so the whole padded
                            // chip is the touch target.
                            Row(
                                Modifier.clip(CircleShape)
                                    .background(MaterialTheme.colorScheme.h())
                                    .clickable { uriHandler.openUri(link.url) }
                                    .padding(horizontal = 12.dp, vertical = 7.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    if (isYoutube) a.a_2.w() else android.support.v4.media.session.b_2.q(),
                                    null,
                                    Modifier.size(16.dp),
                                    tint = accent,
                                )
                                Spacer(Modifier.width(6.dp))
                                Text(link.label, maxLines = 1, style = MaterialTheme.typography.d())
                            }
                        }
                    }
                }
                Spacer(Modifier.height(14.dp))
                // Hidden follow lists stay reachable for the owner and for admins
                val canSeeLists = isSelf || !profile.hideFollowLists || Session.isAdmin()
                // Posts and Karma always get a null click action. Followers and Following get one
                // only when canSeeLists is true, and both also receive Beta.hideCounts.
                Row(horizontalArrangement = Arrangement.spacedBy(22.dp)) {
                    Stat(profile.counts.posts, "Posts", null)
                    Stat(
                        profile.counts.followers,
                        "Followers",
                        if (canSeeLists) {
                            { }
                        } else null,
                        Beta.hideCounts,
                    )
                    Stat(
                        profile.counts.following,
                        "Following",
                        if (canSeeLists) {
                            { }
                        } else null,
                        Beta.hideCounts,
                    )
                    Stat(profile.counts.karma, "Karma", null)
                }
                if (!isSelf && mutuals.isNotEmpty()) {
                    Spacer(Modifier.height(10.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Up to three overlapping avatars of mutual followers
                        Box(Modifier.width(((mutuals.take(3).size - 1) * 14 + 20).dp).height(22.dp)) {
                            // Each avatar is shifted 14dp right of the one before, and later ones
                            // are drawn over earlier ones, which creates the overlap.
                            mutuals.take(3).forEachIndexed { index, mutual ->
                                Avatar(
                                    mutual.avatar,
                                    mutual.displayName,
                                    22.dp,
                                    Modifier.offset(x = (index * 14).dp)
                                        .border(1.5.dp, MaterialTheme.colorScheme.b(), CircleShape),
                                )
                            }
                        }
                        Spacer(Modifier.width(8.dp))
                        // first() cannot throw here because this branch requires mutuals to be
                        // non-empty.
                        val firstName = mutuals.first().displayName
                        // The count uses the full list, not just the three avatars shown. 1 mutual
                        // gives "Followed by Ana", 2 give "... and 1 other" and 5 give "... and 4
                        // others".
                        val followedBy = if (mutuals.size == 1) "Followed by " + firstName
                        else "Followed by " + firstName + " and " + (mutuals.size - 1) + " other" +
                            (if (mutuals.size > 2) "s" else "")
                        Text(
                            followedBy,
                            color = MaterialTheme.colorScheme.e(),
                            style = MaterialTheme.typography.c(),
                        )
                    }
                }
                Spacer(Modifier.height(16.dp))
                // The owner sees Edit, Share and TideReportButton; everyone else sees
                // OtherButtons.
                if (isSelf) {
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Both pills use weight(1f), so they split the width that TideReportButton
                        // leaves free.
                        PillButton(
                            "Edit profile",
                            { },
                            Modifier.weight(1f),
                            B6.l_2.n(),
                            outlined = true,
                            height = 44.dp,
                        )
                        PillButton(
                            "Share",
                            {
                                // Sends shareUrl as plain text. Wrapping it in createChooser with
                                // a null title makes the system show the app picker on every share
                                // instead of reusing a default app.
                                val send = Intent(Intent.ACTION_SEND).apply {
                                    type = "text/plain"
                                    putExtra(Intent.EXTRA_TEXT, shareUrl)
                                }
                                context.startActivity(Intent.createChooser(send, null))
                            },
                            Modifier.weight(1f),
                            B6.d_2.w(),
                            outlined = true,
                            height = 44.dp,
                        )
                        TideReportButton()
                    }
                } else {
                    // OtherButtons gets the caller's follow state and callback. Any change is
                    // reported upward through onFollowChange, and this header only redraws once
                    // the caller passes in new following and requested values.
                    OtherButtons(profile, accent, following, requested, onFollowChange)
                }
            }
            Spacer(Modifier.height(12.dp))
        }
    }
}
