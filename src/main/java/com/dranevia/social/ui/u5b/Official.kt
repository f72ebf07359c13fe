/*
 * The marks of Ripple's official announcements in the notifications inbox: a small badge on an
 * official notification, and a pinned row above the tabs while announcements are unread, which
 * opens the announcements page; and that page, which marks every announcement read when it opens.
 */
package com.dranevia.social.ui.u5b

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Campaign
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.EmptyState

/** "Official", marking a notification from Northwind. */
@Composable
fun OfficialBadge() {
    // The clip comes before the background so the fill takes the rounded corners. The padding
    // comes after it, so it sits inside the tinted pill.
    Row(
        Modifier.clip(RoundedCornerShape(6.dp)).background(MaterialTheme.colorScheme.primaryContainer)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The description is null because the "Official" text beside it already names the badge.
        // The 12dp size keeps the icon in line with the labelSmall text.
        Icon(Icons.Rounded.Campaign, null, Modifier.size(12.dp), tint = MaterialTheme.colorScheme.onPrimaryContainer)
        Spacer(Modifier.width(4.dp))
        Text(
            "Official", color = MaterialTheme.colorScheme.onPrimaryContainer, fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/** The newest unread announcement, pinned above the inbox; nothing while all are read. */
@Composable
fun OfficialPinnedRow() {
    // Keyed on Unit, this refresh runs once each time the row enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { OfficialStore.refresh() }
    val items by OfficialStore.items.collectAsState()
    // The items and the unread count are collected as separate flows, so the row recomposes when
    // either one changes.
    val unread by OfficialStore.unread.collectAsState()
    // This picks the first item not marked read, in list order. With no such item the composable
    // returns and draws nothing.
    val top = items.firstOrNull { !it.read } ?: return
    // An unread item alone is not enough: if the store's unread count is 0, the row is still
    // hidden, so both values must agree before it shows.
    if (unread == 0) return
    // The outer padding comes before the clip, so that margin is neither tinted nor clickable. The
    // clickable comes after the clip, so its ripple keeps the rounded shape.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp).clip(RoundedCornerShape(14.dp))
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .clickable { Nav.push(Screen.U2("u5b/official")) }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Rounded.Campaign, null, tint = MaterialTheme.colorScheme.onSecondaryContainer)
        Spacer(Modifier.width(10.dp))
        // weight(1f) gives the text column the width left beside the icon, which gives the
        // one-line ellipsis below a limit to cut at.
        Column(Modifier.weight(1f)) {
            Text(
                "Official · from Northwind", color = MaterialTheme.colorScheme.onSecondaryContainer,
                fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelLarge,
            )
            // A blank title falls back to the body text. For example, a title of "  " shows the
            // text instead, cut to one line.
            Text(
                top.title.ifBlank { top.text }, maxLines = 1, overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colorScheme.onSecondaryContainer, style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/** The announcements page: every announcement, in the order the server sends them. */
@Composable
fun OfficialScreen() {
    // Both calls run in one effect, once per entry to the page, so everything is marked read after
    // the refresh call returns.
    LaunchedEffect(Unit) { OfficialStore.refresh(); OfficialStore.markAllRead() }
    val items by OfficialStore.items.collectAsState()
    // The scaffold's padding goes to both the empty state and the list, so neither is drawn under
    // the top bar.
    Scaffold(topBar = { BackBar("Undertow") }) { pad ->
        if (items.isEmpty()) EmptyState("No announcements yet", modifier = Modifier.padding(pad))
        else LazyColumn(modifier = Modifier.fillMaxSize().padding(pad), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // No key is given, so rows are matched by position when the list changes.
            items(items) { item ->
                Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(MaterialTheme.colorScheme.surfaceContainerLowest).padding(14.dp)) {
                    // Unlike the pinned row, a blank title is shown as it is here, with no
                    // fallback to the text.
                    Text(item.title, fontWeight = FontWeight.SemiBold)
                    Text(item.text, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
