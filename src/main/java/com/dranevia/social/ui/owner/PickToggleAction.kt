/*
 * Toggles one item's id in the picked list: removes it when on is true, and adds it otherwise.
 */
package com.dranevia.social.ui.owner

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class PickToggleAction(private val on: Boolean, private val picked: SnapshotStateList<String>, private val p: OwnerDeleteData.Item) : () -> Unit {

    override fun invoke() {
            if (on) picked.remove(p.id) else picked.add(p.id)
        }
}
