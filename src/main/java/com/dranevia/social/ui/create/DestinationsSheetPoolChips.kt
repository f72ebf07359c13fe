/*
 * Lets the user choose a pool and type a pool title, and writes both straight into the caller's
 * MutableState values. The chip row shows each pool as "p/name". Unlike the short's pool row, this
 * row has no null "no pool" option. The title field follows below the chips.
 */
package com.dranevia.social.ui.create

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.ChipRow

internal class DestinationsSheetPoolChips(
  private val pools: SnapshotStateList<String>,
  private val pool: MutableState<String>,
  private val poolTitle: MutableState<String>,
) {

    private fun updatePool(pool: MutableState<String>, name: String) {
        pool.value = name
    }

    // The pool title is capped at 300 characters.
    private fun updatePoolTitle(poolTitle: MutableState<String>, title: String) {
        // take keeps the first 300 characters of longer input, so a 305-character paste stores
        // 300, and shorter text is stored unchanged.
        poolTitle.value = title.take(300)
    }

    private fun toPoolPath(name: String): String = "p/$name"

    @Composable
    operator fun invoke() {
    ChipRow(
      items = pools.toList(),
      selectedKey = pool.value,
      label = { toPoolPath(it) },
      onSelect = { updatePool(pool, it) },
    )
    Spacer(modifier = Modifier.height(6.dp))
    // The field shows poolTitle.value, so it only changes after updatePoolTitle stores the trimmed
    // text.
    OutlinedTextField(
      value = poolTitle.value,
      onValueChange = { updatePoolTitle(poolTitle, it) },
      label = { Text("Pool title") },
      singleLine = true, modifier = Modifier
        .fillMaxWidth(1f)
        .padding(horizontal = 20.dp),
      shape = RoundedCornerShape(16.dp),
    )
    }
}
