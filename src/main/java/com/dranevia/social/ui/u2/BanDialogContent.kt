/*
 * Ban button for a form whose fields live in shared state. On click it reads the current user,
 * days, reason and purge values and passes them to banUser through act, with onDone as the success
 * callback.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class BanDialogContent(
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val user: MutableState<String>,
    private val days: MutableIntState,
    private val reason: MutableState<String>,
    private val purge: MutableState<Boolean>,
    private val onDone: () -> Unit,
    private val busy: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The button is enabled only while no ban is running and the name has at least three
        // characters; "ab" keeps it disabled.
        val ok = !busy.value && user.value.length >= 3
        TextButton(onClick = {
            busy.value = true
            scope.act(ctx, "Banned @${user.value}", { banUser(user.value, days.intValue, reason.value, purge.value) }, onDone)
                .invokeOnCompletion { busy.value = false }
        }, enabled = ok) { Text("Ban") }
    }
}
