/*
 * Does the same toggle as a change callback taking a Boolean. The checked argument is not read, so
 * only on decides between removal and addition.
 */
package com.dranevia.social.ui.owner

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class PickToggleChangeAction(private val on: Boolean, private val picked: SnapshotStateList<String>, private val p: OwnerDeleteData.Item) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
            if (on) picked.remove(p.id) else picked.add(p.id)
        }
}
