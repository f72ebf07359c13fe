/*
 * Shows the Trail pause switch, which changes state at once and then sends the change to the
 * server in a coroutine.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.common.SwitchRow
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.VideoApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Pause toggle for the Trail; the switch flips back if the server call fails. */
@Composable
internal fun PauseRow(scope: CoroutineScope, ctx: Context, paused: MutableState<Boolean>) {
    SwitchRow(
        label = "Pause Trail",
        checked = paused.value,
        onCheckedChange = { on ->
            paused.value = on
            scope.launch {
                // The switch has already moved, so a failed call sets it back to the opposite of
                // on. runCatching catches the exception instead of letting it escape the
                // coroutine.
                runCatching { VideoApi.pauseTrail(on) }
                    .onSuccess {
                        // The toast appears only after success, and a failure reverts the switch
                        // without any message.
                        toast(ctx, if (on) "Trail paused \u2014 nothing new is remembered" else "Trail is back on")
                    }
                    .onFailure { paused.value = !on }
            }
        },
        hint = "While paused, what you watch isn't added and resume points aren't saved",
    )
    HorizontalDivider()
}
