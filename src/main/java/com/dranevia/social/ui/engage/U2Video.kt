/*
 * Compose pieces that add video features to other screens: a composer entry row, a post badge, an
 * explore chip row, post overflow menu items and their picker sheets, a page dispatcher, a search
 * filter chip and a settings group. The menu items only store the post id in VideoSheets.
 * U2VideoMenuSheets, composed for the same post, reads that id to show the matching sheet.
 * Navigation goes through Nav.push with Screen.U2 and a "video/<key>" page string. Most entries
 * check Session.uid, so signed-out users see less or nothing.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.Inventory2
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.data.Session
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.settings.Chevron
import com.dranevia.social.ui.settings.Group
import com.dranevia.social.ui.settings.SRow
import kotlinx.coroutines.launch

@Composable
fun U2DeepDiveDestination(onPick: () -> Unit) {
  // Padding before the clip leaves an outer margin outside the rounded ripple, and padding after
  // clickable keeps the content inset within the tappable area.
  Row(
    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)
      .clip(RoundedCornerShape(20.dp)).clickable(onClick = onPick).padding(horizontal = 8.dp, vertical = 10.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Icon(ComposableNames.deepDives, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
    Spacer(Modifier.width(14.dp))
    // The weight takes all leftover width, so the trailing icon always sits at the far end however
    // long the subtitle wraps.
    Column(Modifier.weight(1f)) {
      Text("Deep Dive", style = MaterialTheme.typography.titleSmall)
      Text(
        "A longer video (up to 3 min) with a title, Buoys and captions \u2014 opens its own page",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
      )
    }
    Icon(ComposableNames.launch, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
  }
}

@Composable
fun U2VideoBadge(post: Post, modifier: Modifier = Modifier) {
  // Duration of the first video attachment decides whether the post counts as a Deep Dive
  val firstVideoDur = post.media.firstOrNull { it.isVideo }?.dur ?: 0.0
  // A post with no video gets 0.0 and never shows the badge; a non-short post whose first video
  // lasts 61.0 shows it, one of 60.0 does not.
  if (!post.isShort && firstVideoDur > 60.5) {
    Text(
      "Deep Dive",
      modifier = modifier.clip(RoundedCornerShape(8.dp))
        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.85f)).padding(horizontal = 8.dp, vertical = 2.dp),
      color = Color.White,
      style = MaterialTheme.typography.labelMedium,
    )
  }
}

@Composable
fun U2VideoExploreRow() {
  // Each triple holds the chip label, its icon and the key used both for the sign-in filter and
  // the pushed page.
  val items = listOf(
    Triple("Rising Tide", ComposableNames.risingTide, "rising"),
    Triple("Deep Dives", ComposableNames.deepDives, "deep"),
    Triple("Premieres", ComposableNames.launch, "launch"),
    Triple("Currents", ComposableNames.currents, "currents"),
    Triple("Anchor", ComposableNames.anchor, "anchor"),
  )
  Row(
    Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    // For example, "currents" pushes Screen.U2("video/currents"), but only when signed in; signed
    // out, only the rising, deep and launch chips appear.
    items.forEach { (label, icon, key) ->
      // Signed-out users only see the public sections
      if (Session.uid != null || key == "rising" || key == "deep" || key == "launch") {
        Chip(
          label = label,
          selected = false,
          onClick = { Nav.push(Screen.U2("video/$key")) },
          leadingIcon = icon,
        )
      }
    }
  }
}

@Composable
fun ColumnScope.U2VideoMenuItems(post: Post, close: () -> Unit) {
  // Returns before the divider, so signed-out users and reposts get no extra entries at all.
  if (Session.uid == null || post.type == "repost") return
  val scope = rememberCoroutineScope()
  val ctx = LocalContext.current
  HorizontalDivider()
  // Anchor is offered only when at least one attachment is a video.
  if (post.media.any { it.isVideo }) {
    // The menu closes first, and the request then runs in this composition's scope; runCatching
    // turns both outcomes into a toast instead of an exception.
    DropdownMenuItem(
      text = { Text("Drop in Anchor") },
      onClick = { close(); scope.launch { runCatching { VideoApi.anchor(post.id, true) }.onSuccess { ctx.toast("Dropped in Anchor") }.onFailure { ctx.toast(it.friendly()) } } },
      leadingIcon = { Icon(ComposableNames.anchor, contentDescription = null) },
    )
  }
  // Only records the post id; the sheet itself appears when U2VideoMenuSheets sees the matching
  // id.
  DropdownMenuItem(
    text = { Text("Add to a Current") },
    onClick = { close(); VideoSheets.INSTANCE.current = post.id },
    leadingIcon = { Icon(ComposableNames.currents, contentDescription = null) },
  )
  DropdownMenuItem(
    text = { Text("Add to a Chest") },
    onClick = { close(); VideoSheets.INSTANCE.chest = post.id },
    leadingIcon = { Icon(Icons.Default.Add, contentDescription = null) },
  )
  // Hiding an author is not offered on the user's own posts.
  if (post.authorId != Session.uid) {
    DropdownMenuItem(
      text = { Text("Hide posts from @" + post.author.username) },
      onClick = {
        close()
        scope.launch { runCatching { VideoApi.notInterested(uid = post.authorId) }.onSuccess { ctx.toast("You'll see less from @" + post.author.username + " \u2014 undo in Tune") }.onFailure { ctx.toast(it.friendly()) } }
      },
      leadingIcon = { Icon(Icons.Default.Close, contentDescription = null) },
    )
  }
}

@Composable
fun U2VideoMenuSheets(post: Post) {
  // Opens only when the stored id equals this post's id, so among many posts on screen just the
  // chosen one shows a sheet; dismissing resets it to null.
  if (VideoSheets.INSTANCE.current == post.id) CurrentPickerSheet(post.id) { VideoSheets.INSTANCE.current = null }
  if (VideoSheets.INSTANCE.chest == post.id) ChestPickerSheet(post.id) { VideoSheets.INSTANCE.chest = null }
}

@Composable
fun U2VideoOwner() {
}

@Composable
fun U2VideoRoute(page: String, arg: String) {
  // Only the text before the first slash picks the screen, and arg is passed through; "deep" with
  // a blank arg gives DeepDivesScreen(null), and an unknown page shows "Not found".
  when (page.substringBefore('/')) {
    "rising" -> RisingTideScreen()
    "deep" -> DeepDivesScreen(arg.ifBlank { null })
    "new" -> NewDeepDiveScreen()
    "details" -> DeepDiveDetailsScreen()
    "edit" -> EditDeepDiveScreen(arg)
    "launch" -> LaunchScreen()
    "premiere" -> PremiereScreen(arg)
    "anchor" -> AnchorScreen()
    "currents" -> CurrentsScreen()
    "current" -> CurrentScreen(arg)
    "chests" -> ChestsScreen()
    "chest" -> ChestScreen(arg)
    "trail" -> TrailScreen()
    "tune" -> TuneScreen()
    "watch" -> WatchScreen(arg)
    "search" -> FilterSearchScreen(arg)
    else -> EmptyState("Not found", "")
  }
}

@Composable
fun U2VideoSearchFilters(q: String) {
  Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
    // Opens the search page with the current query carried as its argument.
    Chip(
      label = "Filters: date, length, type",
      selected = false,
      onClick = { Nav.push(Screen.U2("video/search", q)) },
      leadingIcon = ComposableNames.filters,
    )
  }
}

@Composable
fun U2VideoSettingsEntries() {
  // Signed-out users get no "Watching" group.
  if (Session.uid == null) return
  Group("Watching") {
    // Each row opens its own video page.
    SRow(title = "Deep Dives", desc = "Longer videos, up to 3 minutes", icon = ComposableNames.deepDives, onClick = { Nav.push(Screen.PageArg("video/deep")) }, trailing = { Chevron() })
    SRow(title = "Rising Tide", desc = "What's climbing fastest right now", icon = ComposableNames.risingTide, onClick = { Nav.push(Screen.PageArg("video/rising")) }, trailing = { Chevron() })
    SRow(title = "Currents", desc = "Your playlists", icon = ComposableNames.currents, onClick = { Nav.push(Screen.PageArg("video/currents")) }, trailing = { Chevron() })
    SRow(title = "Anchor", desc = "Saved to watch later", icon = ComposableNames.anchor, onClick = { Nav.push(Screen.PageArg("video/anchor")) }, trailing = { Chevron() })
    SRow(title = "Trail", desc = "Watch history \u2014 pause or clear it", icon = Icons.Rounded.History, onClick = { Nav.push(Screen.PageArg("video/trail")) }, trailing = { Chevron() })
    SRow(title = "Chests", desc = "Saved posts in folders", icon = Icons.Rounded.Inventory2, onClick = { Nav.push(Screen.PageArg("video/chests")) }, trailing = { Chevron() })
    SRow(title = "Tune", desc = "Not interested, more or less of topics", icon = ComposableNames.filters, onClick = { Nav.push(Screen.PageArg("video/tune")) }, trailing = { Chevron() })
    SRow(title = "Launch", desc = "Scheduled posts and premieres", icon = ComposableNames.launch, onClick = { Nav.push(Screen.PageArg("video/launch")) }, trailing = { Chevron() })
  }
}

/**
 * Any failure is caught by runCatching and dropped, so callers get no signal either way.
 */
suspend fun Post.u2NotInterested() {
  runCatching { VideoApi.notInterested(this.id) }
}
