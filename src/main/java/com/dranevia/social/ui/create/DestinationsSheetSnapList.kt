/*
 * Builds the snap options: a duration chip row for photos only, a one-replay switch, and one
 * checkable row per friend. Every control writes into state the caller owns: snapSecs, snapReplay,
 * and the snaps list of selected friend keys. Row taps toggle a value, while the Switch and
 * Checkbox set the value they report. The friend rows are rebuilt from friends and snaps each time
 * they change.
 */
package com.dranevia.social.ui.create

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.ChipRow

/**
 * isVideo is read only when the layout is built, so it decides whether the duration chips appear
 * at all.
 */
internal class DestinationsSheetSnapList(
  private val isVideo: Boolean,
  private val friends: SnapshotStateList<SnapTarget>,
  private val snapSecs: MutableState<Int>,
  private val snapReplay: MutableState<Boolean>,
  private val snaps: SnapshotStateList<String>,
) {

    private fun updateSnapSecs(snapSecs: MutableState<Int>, secs: Int) {
        snapSecs.value = secs
    }

    private fun updateSnapReplay(snapReplay: MutableState<Boolean>, enabled: Boolean) {
        snapReplay.value = enabled
    }

    // 0 seconds means the snap stays until tapped.
    private fun formatSnapSecs(secs: Int): String = if (secs == 0) "Until tapped" else "${secs}s"

    private fun toggleSnapReplay(snapReplay: MutableState<Boolean>) {
        snapReplay.value = !snapReplay.value
    }

    private fun setSnapSelected(snaps: SnapshotStateList<String>, friend: SnapTarget, selected: Boolean) {
        // add appends the key and remove drops one matching key, so the result depends on the
        // Checkbox's reported state rather than the current list.
        if (selected) snaps.add(friend.key) else snaps.remove(friend.key)
    }

    private fun toggleSnap(snaps: SnapshotStateList<String>, friend: SnapTarget) {
        // A tap anywhere on the friend row flips membership, so a key is added if absent and
        // removed if present.
        if (snaps.contains(friend.key)) snaps.remove(friend.key) else snaps.add(friend.key)
    }

    @Composable
    operator fun invoke() {
    // For video the duration chips are not shown, and snapSecs keeps its earlier value.
    if (!isVideo) {
      ChipRow(
        items = listOf(3, 5, 10, 0),
        selectedKey = snapSecs.value,
        label = { formatSnapSecs(it) },
        onSelect = { updateSnapSecs(snapSecs, it) }, contentPadding = PaddingValues(horizontal = 20.dp),
      )
    }
    // Tapping the row flips snapReplay, while the Switch sets it to the checked value it reports.
    Row(
      modifier = Modifier
        .fillMaxWidth(1f)
        .clickable { toggleSnapReplay(snapReplay) }
        .padding(horizontal = 20.dp, vertical = 2.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = "Allow one replay",
        modifier = Modifier.weight(1f, true),
        style = MaterialTheme.typography.bodyMedium,
      )
      Switch(
        checked = snapReplay.value,
        onCheckedChange = { updateSnapReplay(snapReplay, it) },
      )
    }
    // With no friends only this hint shows, because the loop below then draws no rows.
    if (friends.isEmpty()) {
      Text(
        text = "Follow people or start a chat to send snaps.",
        modifier = Modifier.padding(horizontal = 20.dp),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
      )
    }
    for (f in friends) {
      Row(
        modifier = Modifier
          .fillMaxWidth(1f)
          .clickable { toggleSnap(snaps, f) }
          .padding(horizontal = 20.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // f.snap?.avatar is null when f.snap is null, so Avatar gets only the label to work with.
        Avatar(f.snap?.avatar, f.label, 36.dp)
        Spacer(modifier = Modifier.width(12.dp))
        Text(
          text = f.label,
          modifier = Modifier.weight(1f, true),
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
        )
        Checkbox(
          checked = snaps.contains(f.key),
          onCheckedChange = { setSnapSelected(snaps, f, it) },
        )
      }
    }
    }
}
