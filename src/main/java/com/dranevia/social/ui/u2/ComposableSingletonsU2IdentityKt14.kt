/*
 * Fills a column-scoped slot with an explanatory note followed by a scrollable, centered column of
 * owner sticker art. The note is emitted straight into the caller's column, and the sticker column
 * comes after it. Each entry of ownerStickers.stickers becomes one 56dp StickerArtView, and
 * entries are spaced 6dp apart.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.stickers.art.StickerArtView

internal object ComposableSingletonsU2IdentityKt14 : Function3<ColumnScope, Composer, Int, Unit> {
  public override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
    // The note comes before the scrolling column, so it stays fixed while only the stickers
    // scroll.
    Note(text="Your owner bubble, Crest stickers and Crest app icon live in Sonar (Settings → Your flair). Ripple shows the crest aura and tide name everywhere.")

    val base = Modifier
    // rememberScrollState keeps the scroll position across recompositions instead of resetting it
    // to the top each time.
    val scrolled = base.verticalScroll(rememberScrollState())
    // Padding is chained after verticalScroll, so the 12dp/6dp insets lie inside the scrolled
    // content and move with it. Three stickers give 3×56 + 2×6 = 180dp of content plus 12dp
    // vertical padding, which is 192dp in all.
    val modifier = scrolled.padding(horizontal = 12.dp, vertical = 6.dp)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // An empty sticker list leaves only the padded, empty column, about 12dp tall.
      for (sticker in ownerStickers.stickers) {
        // The size starts from the bare base Modifier, so each sticker gets neither the scroll nor
        // the padding of the column.
        StickerArtView(sticker,
            base.size(56.dp))
      }
    }
  }
}
