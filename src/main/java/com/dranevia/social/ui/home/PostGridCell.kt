/*
 * Draws one grid tile per post as a 9:16 box with 12% rounded corners over a background. The
 * post's first media item is shown as a tappable image when one exists, and a views count is laid
 * over it. The tap handler comes from PostGridOrListClick, built from the post and the id list.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import c1.b_2
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.CountText
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.url
import j1.v_2
import j1.W_2

/**
 * Grid entry: media tile with the views count laid over it.
 */
private class PostGridCell(
  private val items: List<Post>,
  private val ids: List<String>,
) : @Composable (LazyGridItemScope, Int) -> Unit {

  @Composable
  override fun invoke(lazyItemScope: LazyGridItemScope, index: Int) {
    val items = this.items
    val ids = this.ids
    val post = items[index]
    Box(
      Modifier.aspectRatio(9f / 16f)
        .clip(RoundedCornerShape(12))
        .background(v_2.b, W_2.a),
    ) {
      // Only the first media item is shown; a post with no media gets just the background and the
      // count overlay.
      val media = post.media.firstOrNull()
      if (media != null) {
        // The remember call, keyed on post and ids, keeps one click handler across recompositions.
        // It is rebuilt only when either key changes.
        val tap = remember(post, ids) { PostGridOrListClick(post, ids) }
        RemoteImage(
          media.url(true),
          Modifier.fillMaxSize(),
          nsfw = post.nsfw,
          onClick = tap,
        )
      }
      // The Column is aligned in the Box by b_2.i0 and is drawn after the image, so the count sits
      // on top of it.
      Column(Modifier.align(b_2.i0).padding(6.dp)) {
        // Beta.hideCounts is read on every composition; while it is true the column stays empty.
        if (!Beta.hideCounts) {
          CountText(post.counts.views, color = v_2.d, suffix = " views")
        }
      }
    }
  }
}
