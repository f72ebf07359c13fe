/*
 * Draws one tappable circle for each photo colour. Tapping a circle makes that colour the custom
 * theme seed. Each circle is filled with the accent ThemeEngine derives from the seed for the
 * current light or dark mode, not with the raw seed. The ring is thicker only on the circle that
 * matches both a custom source and the stored seed, so it moves to the tapped circle once the
 * theme update recomposes this list.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.theme.ColorSource
import com.dranevia.social.ui.theme.LocalIsDark
import com.dranevia.social.ui.theme.ThemeConfig
import com.dranevia.social.ui.theme.ThemeEngine

@Composable
fun PhotoSeedSwatches(seeds: MutableState<List<Int>>, th: ThemeConfig) {
                // Iterates the current list value, so a new photo pick replaces every circle on
                // the next recomposition.
                seeds.value.forEach { seed ->
                    Box(
                        Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(ThemeEngine.accentFor(seed, LocalIsDark.current))
                            // Thicker ring on the swatch that is the current custom seed.
                            .border(
                                (if (th.source == ColorSource.Custom && th.seed == seed) 3 else 1).dp,
                                MaterialTheme.colorScheme.outlineVariant,
                                CircleShape,
                            )
                            .clickable {
                                // Sets the source as well as the seed, because the seed alone
                                // would not produce a custom theme if another source was active.
                                setTheme { c ->
                                    val win = c.copy(source = ColorSource.Custom, seed = seed)
                                    win
                                }
                            }
                    )
                }
}
