/*
 * Renders one group of possibly linked accounts as a card with a header, the reasons it was
 * flagged, and one row per account with a checkbox. The checkboxes read and write the shared
 * picked list of user ids, which AltsConfirmAction also takes and sends for removal. Ticking a box
 * here therefore decides what gets removed.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AltGroupContent(group: AltGroup, index: Int, picked: SnapshotStateList<String>) {
    val typography = MaterialTheme.typography
    val colors = MaterialTheme.colorScheme
    // index is zero-based, so the first group (index 0) is titled "Group 1".
    val groupNumber = index + 1
    // Groups flagged as holding the creator get fixed wording. Other groups count their members,
    // so three users give "3 accounts, one person?".
    val header = if (group.creatorInGroup) {
        "Group $groupNumber · looks like the creator's own accounts"
    } else {
        "Group $groupNumber · ${group.users.size} accounts, one person?"
    }
    Column(modifier = Modifier.padding(14.dp)) {
        Text(text = header, style = typography.titleSmall)
        Text(
            text = "Why: ${group.reasons.joinToString(" · ")}",
            style = typography.bodySmall,
            color = colors.tertiary
        )
        Spacer(Modifier.height(6.dp))
        group.users.forEach { user ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Checked state comes from picked, so the box redraws when the list changes. Only
                // ids listed in group.remove can be ticked, and the others show as disabled.
                Checkbox(
                    checked = picked.contains(user.id),
                    onCheckedChange = { isChecked -> picked.toggle(user, isChecked) },
                    enabled = group.remove.contains(user.id)
                )
                Column(modifier = Modifier.weight(1f)) {
                    // Creator takes priority over kept, so a user who is both shows only "
                    // (creator)".
                    val creatorLabel =
                        if (user.creator) " (creator)" else if (user.id == group.keep) " (kept)" else ""
                    Text(text = "@${user.username}$creatorLabel", style = typography.bodyMedium)
                    val createdAt = fmt(user.createdAt)
                    // An empty engagement list adds nothing, so no dangling separator follows the
                    // join date.
                    val engagement = if (user.engagement.isEmpty()) "" else " · " + user.engagement.joinToString(", ")
                    Text(
                        text = "Joined $createdAt$engagement",
                        style = typography.labelSmall,
                        color = colors.onSurfaceVariant
                    )
                }
            }
        }
    }
}

// Adds or removes the user's id from the picked ids.
private fun SnapshotStateList<String>.toggle(user: AltUser, chosen: Boolean) {
    // The checkbox passes the opposite of its current state, so add only runs for an id that is
    // not yet in picked, which keeps the list free of repeats.
    val userId = user.id
    if (chosen) {
        add(userId)
    } else {
        remove(userId)
    }
}
