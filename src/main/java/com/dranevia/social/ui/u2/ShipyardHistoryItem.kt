/*
 * Draws one beta row of a lazy list by index, titled with the name and the app with its first
 * letter capitalised, and subtitled with the status and a feedback count.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranevia.social.data.str
import com.dranevia.social.ui.engage.DevRow
import com.dranevia.social.ui.engage.devNum
import com.dranevia.social.ui.engage.statusOf

class ShipyardHistoryItem(private val items: List<Map<String, Any?>>) {
            @Composable
            operator fun invoke(scope: LazyItemScope, i: Int) {
                val b = items[i]
                val fb = devNum(b["feedback"])
                val name = str(b["name"])
                val head = str(b["app"])?.replaceFirstChar { c -> c.uppercase() }
                // The feedback count is pluralised: fb 1 gives " · 1 sounding", 3 gives " · 3
                // soundings", and 0 or less adds nothing.
                val sub = statusOf(b) + (
                    if (fb > 0) " · $fb sounding${if (fb == 1L) "" else "s"}" else ""
                )
                // remember(b) keeps one click handler per map and builds a new one only when b
                // changes.
                DevRow("$name  ·  $head", sub, onClick = remember(b) { BetaOpenAction(b) })
            }
        }
