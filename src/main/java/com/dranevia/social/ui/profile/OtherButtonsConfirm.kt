/*
 * Shows one "Cancel" button through T3_2.k; its click writes false into the caller's confirmBlock
 * state, which is read wherever that state was created.
 */
package com.dranevia.social.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import M0.T3_2
import M0.g6

internal class OtherButtonsConfirm(private val confirmBlock: MutableState<Boolean>) {
    @Composable
    fun Content() {
        T3_2.k({ onConfirm() }) {
            g6.b("Cancel")
        }
    }

    // Closes the block confirmation.
    private fun onConfirm() {
        confirmBlock.value = false
    }
}
