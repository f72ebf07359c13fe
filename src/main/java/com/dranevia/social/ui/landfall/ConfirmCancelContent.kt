/*
 * Supplies clickable content labelled with the landfall_confirm_cancel string for the cancel
 * confirmation; a click lowers the shared confirmCancel flag and then cancels the landfall through
 * LandfallApi in the given scope.
 */
package com.dranevia.social.ui.landfall

import M0.T3_2
import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.dranevia.social.R
import com.dranevia.social.data.Message
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConfirmCancelContent(private val scope: CoroutineScope, private val ctx: Context,
                                    private val chatId: String, private val message: Message,
                                    private val confirmCancel: MutableState<Boolean>) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() = T3_2.k({ hideConfirmAndCancel(scope, confirmCancel, ctx, chatId, message) },
        content = { Text(stringResource(R.string.landfall_confirm_cancel)) })

    private companion object {
        fun hideConfirmAndCancel(scope: CoroutineScope, confirmCancel: MutableState<Boolean>,
                                 ctx: Context, chatId: String, message: Message) {
            // Cleared before the launch, so the prompt closes at once even if the cancel later
            // fails.
            confirmCancel.value = false
            // Passes true, whereas the menu's direct no-longer-going path passes false; errors
            // appear only as a toast.
            scope.launch { runCatching { LandfallApi.cancel(ctx, chatId, message.id, true) }
                .onFailure { toast(ctx, friendly(it)) } }
        }
    }
}
