/*
 * Dismiss button for the delete prompt: a tap only sets the shared deleting flag to false, with no
 * call into the data layer, so the post is left untouched.
 */
package com.dranevia.social.ui.shorts

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class DismissDeleteAction(
    private val deleting: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        val deleting = this.deleting
        TextButton({ dismissDelete(deleting) }, content = {
        })
    }

    companion object {
        fun dismissDelete(deleting: MutableState<Boolean>) { deleting.value = false }
    }
}
