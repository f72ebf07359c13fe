/*
 * Draws the picker dialog's Done button. Tapping it hands the caller's current set of picked uids
 * to onDone. The set is held in a MutableState that the row and switch actions also write, so the
 * button reports whatever selection those toggles have built.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class FriendPickerDialogContent(
    private val onDone: (Set<String>) -> Unit,
    private val picked: MutableState<Set<String>>
) {

    @Composable
    operator fun invoke() {
        TextButton(
            onClick = { confirmPick(onDone, picked) },
        ) {
            Text(
                text = "Done",
            )
        }
    }

    companion object {
        @JvmStatic
        private fun confirmPick(
            onDone: (Set<String>) -> Unit,
            picked: MutableState<Set<String>>
        ) {
            onDone(picked.value)
        }
    }
}
