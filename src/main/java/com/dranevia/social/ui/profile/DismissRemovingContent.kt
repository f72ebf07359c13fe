/*
 * Shows the cancel action of the removal prompt. Pressing it clears removing, as confirmRemove
 * does, but leaves the post, pick and refresh untouched.
 */
package com.dranevia.social.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Post
import M0.T3_2
import M0.g6

private class DismissRemovingContent(
    private val removing: MutableState<Post?>,
) {
    @Composable
    operator fun invoke() {
        T3_2.k({ dismissRemoving(removing) }) {
            g6.b("Cancel")
        }
    }

    companion object {
        fun dismissRemoving(removing: MutableState<Post?>) {
            removing.value = null
        }
    }
}
