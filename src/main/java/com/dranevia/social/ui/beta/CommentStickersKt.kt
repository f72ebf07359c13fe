/*
 * Draws a comment's image attachment and provides the sheet for picking a sticker.
 * CommentAttachment reads the comment message: text that CommentStickers recognizes as a sticker
 * is decoded and drawn, http or https URLs load as remote images, and anything else draws nothing.
 * StickerPickerSheet builds tabs from the recent stickers plus every catalog pack and shows the
 * selected tab's stickers in a grid. Tapping a sticker stores it in CommentStickers' recent list
 * before onPick runs, so the Recent tab reads what the picker writes.
 */
@file:JvmName("CommentStickersKt")

package com.dranevia.social.ui.beta

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Haptics
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.stickers.art.StickerArt
import com.dranevia.social.ui.stickers.art.StickerArtCatalog
import com.dranevia.social.ui.stickers.art.StickerArtView
import com.dranevia.social.ui.theme.LocalSettings
import com.dranevia.social.ui.u4.ModalBottomSheet

/**
 * Comment stickers & GIFs. A comment can carry an image attachment,
 * encoded in the comment's message field: either a pack sticker
 * reference or the URL of a remote image.
 */

/** Renders a comment's attachment, honoring reduce motion for stickers. */
@Composable
fun CommentAttachment(msg: String?, modifier: Modifier = Modifier) {
    // Null, empty or whitespace-only messages draw nothing.
    if (msg.isNullOrBlank()) return
    // The sticker check runs before the URL check, so a message recognized as a sticker is never
    // loaded as a URL.
    if (CommentStickers.isSticker(msg)) {
        // A sticker message that fails to decode draws nothing and does not fall through to the
        // URL branch.
        val art = CommentStickers.decode(msg) ?: return
        // Animation plays unless the reduce-motion setting is on, and the sticker name becomes its
        // accessibility label.
        StickerArtView(
            art = art,
            playAnimation = !LocalSettings.current.a11y.reduceMotion,
            modifier = modifier.size(96.dp).semantics { contentDescription = "Sticker: ${art.name}" },
        )
    } else if (msg.startsWith("https://") || msg.startsWith("http://")) {
        // Remote image (e.g. a GIF) loaded by URL.
        RemoteImage(
            url = msg,
            modifier = modifier.size(160.dp).clip(RoundedCornerShape(14.dp)),
            label = "GIF",
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Sticker picker sheet: a Recent tab plus one tab per pack from the
 * catalog ([StickerArtCatalog]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StickerPickerSheet(
    onDismiss: () -> Unit,
    onPick: (StickerArt) -> Unit,
) {
    val ctx = LocalContext.current
    val recents = CommentStickers.recent
    val packs = StickerArtCatalog.packs
    // The Recent tab exists only when recents is non-empty. With two recents and three packs there
    // are four tabs, and index 0 is Recent. With no recents there are three tabs, and index 0 is
    // the first pack. The list is rebuilt only when recents changes, because it is the only
    // remember key.
    val tabs = remember(recents) {
        listOfNotNull(
            if (recents.isNotEmpty()) "Recent" to recents else null,
        ) + packs.map { it.name to it.stickers }
    }
    // The saved value is a bare index that survives configuration changes. When Recent appears or
    // disappears, the same number points at a different tab. coerceIn clamps it, so a saved 4 with
    // four tabs becomes 3.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    // The tab list can change (e.g. Recent appearing), so keep the selection in range.
    val idx = tab.coerceIn(0, tabs.lastIndex)
    // Read once here so the indicator lambda and the tab labels share the same colour.
    val accent = MaterialTheme.colorScheme.primary

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
    ) {
        Column(Modifier.fillMaxWidth().navigationBarsPadding()) {
            Text(
                "Stickers",
                modifier = Modifier.padding(horizontal = 20.dp),
                style = MaterialTheme.typography.titleMedium,
            )
            // The indicator is drawn only when idx has a measured tab position, which avoids
            // indexing past positions.
            ScrollableTabRow(
                selectedTabIndex = idx,
                containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                edgePadding = 12.dp,
                indicator = { positions ->
                    if (idx < positions.size) {
                        TabRowDefaults.SecondaryIndicator(
                            Modifier.tabIndicatorOffset(positions[idx]),
                            color = accent,
                        )
                    }
                },
                divider = {},
            ) {
                // Each pair is destructured for its label. Tapping writes the raw index, which the
                // clamp above then keeps in range.
                tabs.forEachIndexed { i, (name, _) ->
                    Tab(
                        selected = i == idx,
                        onClick = { tab = i },
                        text = { Text(name, color = if (i == idx) accent else MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1) }
                    )
                }
            }
            // The second half of the selected pair is that tab's sticker list.
            val stickers = tabs[idx].second
            // Adaptive fits as many columns of at least 84dp as the width allows. For a 360dp
            // width, 12dp padding on each side leaves 336dp. Three columns need 3·84+2·8=268dp and
            // four need 360dp, so three columns fit.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(84.dp),
                modifier = Modifier.fillMaxWidth().height(340.dp),
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Items are keyed by ref. Lazy grids reject duplicate keys, so refs must be unique
                // within a tab.
                items(count = stickers.size, key = { stickers[it].ref }) { i ->
                    val art = stickers[i]
                    Box(
                        modifier = Modifier
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(16.dp))
                            .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                            .clickable {
                                // Order on tap: haptic feedback, then the recent-list update, then
                                // onPick. The sticker is recorded even if onPick closes the sheet.
                                Haptics.tick(ctx)
                                CommentStickers.addRecent(art)
                                onPick(art)
                            }
                            .padding(8.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Grid previews are always static. Animation is played only by
                        // CommentAttachment, and only when reduce motion is off.
                        StickerArtView(
                            art = art,
                            playAnimation = false,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f)
                                .semantics { contentDescription = art.name },
                        )
                    }
                }
            }
        }
    }
}
