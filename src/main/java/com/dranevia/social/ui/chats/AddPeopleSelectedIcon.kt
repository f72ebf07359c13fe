/*
 * Trailing checkbox for a person row, checked while the user's uid is in picked; with a null
 * onCheckedChange it only mirrors the list and takes no input.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dranevia.social.data.UserProfile

@Composable
internal fun AddPeopleSelectedIcon(
    picked: SnapshotStateList<String>,
    user: UserProfile,
) {
    Checkbox(checked = picked.contains(user.uid), onCheckedChange = null)
}
