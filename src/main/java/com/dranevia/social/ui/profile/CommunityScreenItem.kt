/*
 * Draws the top of a community screen as one lazy-list item: a banner with an overlapping icon,
 * the name with badges, the member count, the description, a membership button, a collapsible
 * rules panel and chips for sort and time window. The caller owns every piece of state through
 * MutableState parameters. This composable reads them to choose what to draw and writes them from
 * clicks. Membership actions run as coroutines in the given scope, and each gets the id and the
 * states it needs. Changing `sort` or `window` only updates those states, so the caller must
 * observe them to reload content.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Community
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.data.Session
import com.dranevia.social.data.Sort
import com.dranevia.social.data.TopWindow
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.CountText
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.RichText
import com.dranevia.social.ui.common.WaveBand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * `context` goes to `joinCommunity`, `requestJoin` and `joinPublic` but not to `cancelRequest`;
 * `cid` goes to all four launched actions.
 */
@Composable
internal fun LazyItemScope.CommunityScreenItem(
    community: Community,
    scope: CoroutineScope,
    cid: String,
    member: MutableState<Boolean>,
    context: Context,
    requested: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    showRules: MutableState<Boolean>,
    sort: MutableState<Sort>,
    window: MutableState<TopWindow>,
) {
    Column(Modifier) {
        // The box is 150dp tall but the banner is only 112dp. The 72dp icon aligned to the bottom
        // therefore spans 78dp to 150dp and overlaps the banner's lower 34dp.
        Box(Modifier.fillMaxWidth().height(150.dp)) {
            // With no banner, a WaveBand of the same height fills the space, so the icon and text
            // below sit in the same place either way.
            if (community.banner != null) {
                RemoteImage(
                    MediaUrls.url(community.banner, "pub"),
                    Modifier.fillMaxWidth().height(112.dp)
                )
            } else {
                WaveBand(Modifier.fillMaxWidth().height(112.dp))
            }
            // Pool icon overlapping the lower edge of the banner.
            Box(
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = 16.dp)
                    .border(4.dp, MaterialTheme.colorScheme.background, RoundedCornerShape(22))
            ) {
                PoolIcon(community, 72.dp)
            }
        }
        Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "p/${community.name}",
                    Modifier.weight(1f, fill = false),
                    style = MaterialTheme.typography.headlineSmall
                )
                // Any type other than "public" is shown as its raw string, for example "private"
                // or "restricted".
                if (community.type != "public") {
                    Spacer(Modifier.width(8.dp))
                    TypeBadge(community.type)
                }
                if (community.nsfw) {
                    Spacer(Modifier.width(6.dp))
                    TypeBadge("18+")
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                CountText(community.members, style = MaterialTheme.typography.bodyMedium)
                Text(
                    " members",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // `isBlank` also skips descriptions that are empty or only whitespace, so no stray 8dp
            // gap appears.
            if (!community.description.isBlank()) {
                Spacer(Modifier.height(8.dp))
                RichText(community.description, style = MaterialTheme.typography.bodyMedium)
            }
            Spacer(Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The branch order matters: membership is checked first, so a member of a private
                // pool sees Joined even if `requested` is still true.
                if (member.value) {
                    // Already a member; the owner sees "Your Pool" and the click does nothing.
                    PillButton(
                        label = if (community.ownerId == Session.uid) "Your Pool" else "Joined",
                        onClick = {
                            if (community.ownerId != Session.uid) {
                                // `busy` is set before the coroutine is launched, so the button is
                                // disabled from the next recomposition and a quick second tap
                                // cannot launch a second call. `busy` is passed to the coroutine
                                // along with `member`.
                                busy.value = true
                                scope.launch { joinCommunity(cid, context, community, member, busy) }
                            }
                        },
                        enabled = !busy.value,
                        filled = true,
                        height = 44.dp
                    )
                } else if (community.type == "private" && requested.value) {
                    // The Requested button has no `enabled` argument and does not use `busy`.
                    PillButton(
                        label = "Requested",
                        onClick = { scope.launch { cancelRequest(cid, requested) } },
                        filled = true,
                        height = 44.dp
                    )
                } else if (community.type == "private") {
                    // Only "private" needs a request; "public", "restricted" and any other type
                    // fall through to the plain Join button.
                    PillButton(
                        label = "Request to join",
                        onClick = {
                            scope.launch { requestJoin(cid, context, requested) }
                        },
                        leadingIcon = Icons.Rounded.Lock,
                        height = 44.dp
                    )
                } else {
                    PillButton(
                        label = "Join",
                        onClick = {
                            busy.value = true
                            scope.launch { joinPublic(cid, context, member, busy) }
                        },
                        enabled = !busy.value,
                        height = 44.dp
                    )
                }
                // Without rules the Rules button is not drawn.
                if (community.rules.isNotEmpty()) {
                    // The arrow shows the panel's current state: ExpandLess when it is open,
                    // ExpandMore when it is closed.
                    val rulesIcon = if (showRules.value) Icons.Rounded.ExpandLess else Icons.Rounded.ExpandMore
                    PillButton(
                        label = "Rules",
                        onClick = { showRules.value = !showRules.value },
                        leadingIcon = rulesIcon,
                        height = 44.dp,
                        outline = true,
                    )
                }
            }
            if (showRules.value) {
                Spacer(Modifier.height(10.dp))
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(20))
                        .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The list is numbered from 1, so index 0 with rule "Be kind" shows "1. Be
                    // kind".
                    community.rules.forEachIndexed { i, r ->
                        Text("${i + 1}. $r",
                            style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
            // Restricted-type helper.
            if (community.type == "restricted" && member.value) {
                // The note is shown only to members, since non-members see a join button instead.
                Spacer(Modifier.height(8.dp))
                Text(
                    "Only approved members can post here.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // The row scrolls sideways so it works when the chips are wider than the screen. A chip is
        // selected when its entry equals `sort.value`.
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Chips appear in the order `Sort.entries` declares.
            Sort.entries.forEach { s ->
                Chip(s.label, sort.value == s, { sort.value = s })
            }
        }
        // `window` is not reset when another sort is chosen, so returning to Top shows the window
        // that was picked before.
        if (sort.value == Sort.Top) {
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                TopWindow.entries.forEach { w ->
                    Chip(w.label, window.value == w, { window.value = w })
                }
            }
        }
    }
}
