/*
 * Shows one visibility chip row for a post and writes the key of the tapped option into postVis.
 */
package com.dranevia.social.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.common.ChipRow

internal class DestinationsSheetPostChips(
  private val postVis: MutableState<String?>,
) {

    private fun labelOf(option: Pair<String, String>): String = option.second

    private fun updatePostVis(postVis: MutableState<String?>, option: Pair<String, String>) {
        postVis.value = option.first
    }

    @Composable
    operator fun invoke() {
    ChipRow(
      items = VIS,
      selectedKey = VIS.first { it.first == postVis.value },
      label = { labelOf(it) },
      onSelect = { updatePostVis(postVis, it) },
    )
    }
}
