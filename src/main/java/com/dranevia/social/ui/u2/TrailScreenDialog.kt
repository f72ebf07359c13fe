/*
 * Renders the confirm button of the clear-trail dialog: pressing it closes the dialog through
 * confirm, clears the trail in the background, then signals the caller through reload.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.VideoApi
import com.dranevia.social.ui.theme.deleteColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Confirm button of the clear-trail dialog. */
@Composable
internal fun TrailScreenDialog(
    scope: CoroutineScope,
    ctx: Context,
    confirm: MutableState<Boolean>,
    reload: MutableIntState,
) {
    val onClick = remember(scope, ctx) {
        { onConfirm(scope, confirm, ctx, reload) }
    }
    TextButton(onClick = onClick) { Text("Clear", color = deleteColor()) }
}

private fun onConfirm(
    scope: CoroutineScope,
    confirm: MutableState<Boolean>,
    ctx: Context,
    reload: MutableIntState,
) {
    // The dialog closes before the request runs; a failed clear leaves reload unchanged and shows
    // an error message.
    confirm.value = false
    scope.launch {
        val r = runCatching { VideoApi.clearTrail() }
        if (r.isSuccess) { reload.intValue++; toast(ctx, "Trail cleared") } else toast(ctx, "Could not clear trail")
    }
}
