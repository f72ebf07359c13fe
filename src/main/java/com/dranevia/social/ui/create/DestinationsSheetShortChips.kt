/*
 * Shows a visibility chip row and, only when pools is non-empty, a pool chip row for a short. Each
 * tap writes the chosen key straight into the MutableState the caller passed in, so the caller
 * reads the selection back from that state. The pool row puts a null option first.
 */
package com.dranevia.social.ui.create

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.ChipRow

internal class DestinationsSheetShortChips(
  private val pools: SnapshotStateList<String>,
  private val shortVis: MutableState<String?>,
  private val shortPool: MutableState<String?>,
) {

    private fun labelOf(option: Pair<String, String>): String = option.second

    private fun updateShortVis(shortVis: MutableState<String?>, option: Pair<String, String>) {
        shortVis.value = option.first
    }

    /**
     * For example, "cats" shows as "p/cats" and null shows as "No Pool".
     */
    private fun formatPoolName(name: String?): String = if (name == null) "No Pool" else "p/$name"

    private fun updateShortPool(shortPool: MutableState<String?>, name: String?) {
        shortPool.value = name
    }

    @Composable
    operator fun invoke() {
    ChipRow(
      items = VIS,
      selectedKey = VIS.first { it.first == shortVis.value },
      label = { labelOf(it) },
      onSelect = { updateShortVis(shortVis, it) },
    )
    // When there are no pools the whole pool row and its spacer are skipped, and shortPool keeps
    // whatever value it had.
    if (pools.isNotEmpty()) {
      Spacer(modifier = Modifier.height(6.dp))
      // A leading null entry stands for "no pool".
      val opts: List<String?> = listOf<String?>(null) + pools
      ChipRow(
        items = opts,
        selectedKey = shortPool.value,
        label = { formatPoolName(it) },
        onSelect = { updateShortPool(shortPool, it) },
      )
    }
    }
}
