/*
 * Draws account badges and the name line they sit on. kinds turns a Badges value into the
 * BadgeKind entries it holds, in the enum's order. BadgeIcon draws one kind: the owner crest
 * from OwnerBadge.kt, a tinted seal for the verified kinds and a code mark for developers.
 * BadgeRow lines the icons up after a name, followed by the person's identity ribbons; in its
 * full form a tap on a badge opens a dialog explaining it, closed by BadgeRowExplainContent.
 * NameLine is the flair-styled name, the badges and the @username in one row.
 */
package com.dranevia.social.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Code
import androidx.compose.material.icons.rounded.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Badges
import com.dranevia.social.data.Snap
import com.dranevia.social.ui.engage.FlairText
import com.dranevia.social.ui.engage.RibbonRow
import com.dranevia.social.ui.u4.AlertDialog

/* Lower-case names some files use for the owner colours in OwnerBadge.kt. */
val ownerNavy: Color get() = OwnerNavy
val ownerBlue: Color get() = OwnerBlue
val ownerCyan: Color get() = OwnerCyan

/** Seal colours of the verified kinds. */
private val VerifiedBlue = Color(0xFF1E7BFF)
private val CreatorViolet = Color(0xFF8B5CF6)
private val BrandGold = Color(0xFFE0A21B)
private val OrgSlate = Color(0xFF6B7C8F)
private val DevSeafoam = Color(0xFF20B8A0)

/** The badge kinds [b] holds, in [BadgeKind] order; an empty list for an account with none. */
fun kinds(b: Badges): List<BadgeKind> = buildList {
    if (b.owner) add(BadgeKind.Owner)
    if (b.verified) add(BadgeKind.Verified)
    if (b.creator) add(BadgeKind.Creator)
    if (b.brand) add(BadgeKind.Brand)
    if (b.org) add(BadgeKind.Org)
    if (b.dev) add(BadgeKind.Dev)
}

/** One badge, [size] across, labelled with its title for accessibility. */
@Composable
fun BadgeIcon(kind: BadgeKind, size: Dp, modifier: Modifier = Modifier) {
    when (kind) {
        BadgeKind.Owner -> OwnerBadgeIcon(size, modifier)
        BadgeKind.Dev -> Box(
            modifier.size(size).background(DevSeafoam, CircleShape).semantics { contentDescription = kind.title },
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Rounded.Code, contentDescription = null, Modifier.size(size * 0.68f), tint = Color.White)
        }
        else -> Icon(
            Icons.Rounded.Verified,
            contentDescription = kind.title,
            modifier = modifier.size(size),
            tint = when (kind) {
                BadgeKind.Creator -> CreatorViolet
                BadgeKind.Brand -> BrandGold
                BadgeKind.Org -> OrgSlate
                else -> VerifiedBlue
            },
        )
    }
}

/**
 * The badges of an account in a row, then its identity ribbons.
 *
 * The [full] row (profile headers) shows every ribbon and explains a badge when it is tapped;
 * the compact row (list items, whose own tap opens the person) shows only the first ribbon and
 * lets taps through.
 */
@Composable
fun BadgeRow(badges: Badges, size: Dp = 16.dp, full: Boolean = true) {
    val list = kinds(badges)
    val ribbons = badges.ident?.ribbons.orEmpty()
    if (list.isEmpty() && ribbons.isEmpty()) return
    // The badge being explained; null while no dialog is open.
    val explain = remember { mutableStateOf<BadgeKind?>(null) }
    Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
        list.forEach { k ->
            BadgeIcon(k, size, if (full) Modifier.clickable { explain.value = k } else Modifier)
        }
        if (ribbons.isNotEmpty()) {
            if (list.isNotEmpty()) Spacer(Modifier.width(2.dp))
            RibbonRow(ribbons, compact = !full)
        }
    }
    explain.value?.let { k ->
        AlertDialog(
            onDismissRequest = { explain.value = null },
            confirmButton = { BadgeRowExplainContent(explain)() },
            title = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    BadgeIcon(k, 22.dp)
                    Spacer(Modifier.width(8.dp))
                    Text(k.title)
                }
            },
            text = { Text(k.explain) },
        )
    }
}

/**
 * A person's name in their flair style, their badges and, with [handle], their @username, on
 * one line. The name gives way first when space runs out.
 */
@Composable
fun NameLine(
    user: Snap,
    modifier: Modifier = Modifier,
    handle: Boolean = true,
    style: TextStyle = MaterialTheme.typography.titleSmall,
) {
    val name = user.name.ifBlank { user.username }
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        FlairText(name, user.badges, Modifier.weight(1f, fill = false), style, fontWeight = FontWeight.SemiBold)
        if (user.badges.any) {
            Spacer(Modifier.width(4.dp))
            // Badges a little smaller than the text they follow, e.g. 14dp after a 14sp name.
            BadgeRow(user.badges, if (style.fontSize.isSp) (style.fontSize.value * 0.95f).dp else 14.dp, full = false)
        }
        if (handle && user.username.isNotBlank() && user.username != name) {
            Spacer(Modifier.width(6.dp))
            Text(
                "@${user.username}",
                color = if (style.color.isSpecified) style.color.copy(alpha = style.color.alpha * 0.7f)
                else MaterialTheme.colorScheme.onSurfaceVariant,
                style = style.copy(fontWeight = FontWeight.Normal),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
