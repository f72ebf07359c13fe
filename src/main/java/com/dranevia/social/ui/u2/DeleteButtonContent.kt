/*
 * Confirm button for a pending announcement deletion, driven by the shared deleting state.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import android.content.Context
import com.dranevia.social.ui.engage.SiteAnn
import kotlinx.coroutines.CoroutineScope

private class DeleteButtonContent(
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val ann: SiteAnn,
    private val deleting: MutableState<SiteAnn?>,
    private val reload: MutableIntState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(onClick = {
            deleting.value = null
            scope.act(ctx, "Deleted", { deleteAnnouncement(ann) }) { reload.intValue++ }
        }) { Text("Delete") }
    }
}
