/*
 * Cancel button for a pending deletion: it only clears the shared deleting state, so nothing is
 * sent and reload is untouched.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.engage.SiteAnn

private class CancelButtonContent(
    private val deleting: MutableState<SiteAnn?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(onClick = { deleting.value = null }) { Text("Cancel") }
    }
}
