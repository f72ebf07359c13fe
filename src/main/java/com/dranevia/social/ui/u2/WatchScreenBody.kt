/*
 * Builds the watch screen's scrolling body from one VideoInfo. The class invoke remembers a
 * LazyListScope builder and gives it to a LazyColumn padded by the Scaffold insets. The companion
 * invoke then adds the items in a fixed order, each with a stable string key. Chapter rows read
 * the shared pos state to highlight the chapter under the playhead, and tapping a row seeks the
 * shared ExoPlayer, moves pos and sets chrome. The anchored and sheet states pass straight through
 * to the header item.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import com.dranevia.social.data.Media
import com.dranevia.social.data.Session
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.engage.Buoy
import com.dranevia.social.ui.engage.VideoInfo
import kotlinx.coroutines.CoroutineScope

// Scaffold content of the watch screen: one LazyColumn holding the player,
// the header, the chapter list, the description, the edit entry and the comments.
internal class WatchScreenBody(
  private val media: Media, private val info: VideoInfo, private val scope: CoroutineScope, private val context: Context, private val player: ExoPlayer, private val duration: Double, private val playerBox: @Composable (Modifier) -> Unit, private val anchored: MutableState<Boolean>, private val sheet: MutableState<String?>, private val pos: MutableDoubleState, private val chrome: MutableState<Boolean>,
) {
  @Composable
  operator fun invoke(pad: PaddingValues) {
    // The builder is rebuilt only when media, info, scope, context, player or duration change, so
    // a new playerBox, anchored, sheet, pos or chrome object with the same keys keeps the one
    // captured earlier; values read from those states inside items still trigger recomposition.
    val action = remember<LazyListScope.() -> Unit>(media, info, scope, context, player, duration) {
      { Companion(info, playerBox, media, scope, context, anchored, sheet, player, duration, pos, chrome, this) }
    }
    // The Scaffold insets become outer padding, while the extra 48 dp sits inside the scrolling
    // content so the last comment can scroll clear of the bottom edge.
    LazyColumn(contentPadding = PaddingValues(bottom = 48.dp), modifier = Modifier.fillMaxSize().padding(pad), content = action)
  }
  companion object {
    // Fills the list; the chapters only when there are any, the description only
    // when it is not blank, the edit entry only for the author of a long video.
    operator fun invoke(info: VideoInfo, playerBox: @Composable (Modifier) -> Unit, media: Media, scope: CoroutineScope, context: Context, anchored: MutableState<Boolean>, sheet: MutableState<String?>, player: ExoPlayer, duration: Double, pos: MutableDoubleState, chrome: MutableState<Boolean>, lazy: LazyListScope) {
      lazy.item(key = "player") { PlayerBox(media, playerBox) }
      lazy.item(key = "head") { WatchScreenAnchorItem(info, scope, context, anchored, sheet)() }
      if (info.chapters.isNotEmpty()) {
        lazy.item(key = "buoys-h") { buoysHeader() }
        info.chapters.let {
          // Keys are built from start times, so two chapters with the same start time would give
          // duplicate keys, which LazyColumn rejects.
          lazy.items(it, key = { buoyKey(it) }) { buoy ->
            // A chapter is active from its start until the next chapter starts.
            val active = pos.doubleValue.let { it >= buoy.t && (info.chapters.firstOrNull { nextChapter -> nextChapter.t > buoy.t }?.t ?: Double.MAX_VALUE) > it }
            val seek = remember(player, duration, buoy) {
              {
                // Chapter times are in seconds while seekTo takes milliseconds, so 90.5 becomes
                // 90500.
                player.seekTo((buoy.t * 1000).toLong())
                // Setting pos here moves the highlight to the tapped row at once.
                pos.doubleValue = buoy.t
                chrome.value = true
              }
            }
            Row(modifier = Modifier.fillMaxWidth(1f).clickable(onClick = seek).background(if (active) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent, RectangleShape).padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
              Text(modifier = Modifier.width(56.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge.copy(fontFeatureSettings = "tnum"), text = Fmt.dur(buoy.t))
              Text(overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.bodyMedium, text = buoy.title)
            }
          }
        }
      }
      // The description comes as the post's text (as the edit screen reads it); only whitespace counts as blank.
      if (info.post.text.isNotBlank()) {
        lazy.item(key = "desc") { DescriptionItem(info)() }
      }
      // The edit entry needs both conditions: the signed-in user must be the author and the video
      // must be long.
      if (Session.uid == info.post.authorId) {
        if (info.long) {
          lazy.item(key = "edit") { EditItem(info)() }
        }
      }
      // The comment header and list are always added, last, even when the earlier optional items
      // are skipped.
      lazy.item(key = "c-h") { commentsHeader() }
      lazy.item(key = "comments") { CommentsItem(info)() }
    }
    // Key of a chapter row in the list.
    fun buoyKey(it: Buoy): Any = "b" + it.t
  }
}
