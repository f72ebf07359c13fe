/*
 * Labels the delete button from the picked ids. It shows "Pick posts to delete" when none are
 * picked; with 3 picked ids it shows "Delete 3 permanently".
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class DeleteButtonLabel(private val picked: SnapshotStateList<String>) {

    @Composable
    fun RowScope.Content() {
                androidx.compose.material3.Text(
                    text = if (picked.isEmpty()) "Pick posts to delete"
                    else "Delete " + picked.size + " permanently",
                )
            }
}
