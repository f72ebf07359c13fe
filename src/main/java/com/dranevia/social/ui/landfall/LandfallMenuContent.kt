/*
 * Builds the items of a message's dropdown menu, and the off flag picks between a reply-and-cancel
 * pair and a single no-longer-going item. Each click handler first sets the shared menu state to
 * false, which closes the menu, and then acts. It either posts a reply request to LandfallUi.req,
 * raises confirmCancel so a confirmation can be shown, or cancels at once in the given coroutine
 * scope. confirmCancel is later lowered by ConfirmCancelContent or ConfirmDismissContent.
 */
package com.dranevia.social.ui.landfall

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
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

/**
 * Implements the ColumnScope content lambda directly, so an instance can be passed wherever menu
 * content is expected; the two MutableState objects belong to the caller and are written here.
 */
internal class LandfallMenuContent(private val off: Boolean, private val host: String, private val chatId: String,
                                   private val message: Message, private val landfall: Landfall,
                                   private val scope: CoroutineScope, private val ctx: Context,
                                   private val menu: MutableState<Boolean>,
                                   private val confirmCancel: MutableState<Boolean>) :
    @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        // Reply appears only while off is false; with off true the menu holds just the
        // no-longer-going item.
        if (!off) DropdownMenuItem(onClick = { hideMenuAndOpenDraft(host, chatId, message, landfall, menu) },
            text = { Text(stringResource(R.string.landfall_menu_reply)) }, leadingIcon = { Icon(Icons.AutoMirrored.Filled.Reply, null) })

        // With off false, cancelling needs a confirmation that ends in LandfallApi.cancel with
        // true; with off true, the same icon calls LandfallApi.cancel at once with false.
        if (!off) DropdownMenuItem(onClick = { hideMenuAndShowConfirm(menu, confirmCancel) },
            text = { Text(stringResource(R.string.landfall_menu_cancel)) }, leadingIcon = { Icon(Icons.Default.Close, null) })
        else DropdownMenuItem(onClick = { hideMenuAndCancelRsvp(scope, menu, ctx, chatId, message) },
            text = { Text(stringResource(R.string.landfall_menu_no_longer_going)) }, leadingIcon = { Icon(Icons.Default.Close, null) })
    }

    private companion object {
        fun hideMenuAndOpenDraft(host: String, chatId: String, message: Message, landfall: Landfall,
                                 menu: MutableState<Boolean>) {
            menu.value = false
            // The draft is made from this message's id and the landfall, and is handed over by
            // assigning a new request rather than by a direct call.
            LandfallUi.req = LandfallUi.Req(host, chatId, Draft.of(message.id, landfall))
        }

        fun hideMenuAndShowConfirm(menu: MutableState<Boolean>, confirmCancel: MutableState<Boolean>) {
            menu.value = false
            confirmCancel.value = true
        }

        fun hideMenuAndCancelRsvp(scope: CoroutineScope, menu: MutableState<Boolean>, ctx: Context,
                                  chatId: String, message: Message) {
            menu.value = false
            // Failures are caught and shown as a toast built by friendly, not rethrown; the menu
            // is already closed whatever the outcome.
            scope.launch { runCatching { LandfallApi.cancel(ctx, chatId, message.id, false) }
                .onFailure { toast(ctx, friendly(it)) } }
        }
    }
}
