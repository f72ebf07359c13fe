/*
 * Renders three verification-queue actions for one entry inside a flow row. Approve launches
 * approveAndNotify in the caller's coroutine scope. Deny and Ask for more info do no work
 * themselves: each writes the entry into the shared denyState, differing only in the boolean flag.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.owner.approveVerificationAction as approveAndNotify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// denyState holds (uid, category, askForMoreInfo) of the entry whose deny dialog is open.
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.VerificationQueueButtons(
    scope: CoroutineScope,
    uid: String,
    category: String,
    ctx: Context,
    denyState: MutableState<Triple<String, String, Boolean>?>,
) {
    // The lambda is keyed on every value it captures, so it is rebuilt when any of them changes.
    // The trailing Unit makes it return Unit instead of the launched Job.
    val approve = remember(scope, uid, category, ctx) {
        {
            scope.launch { approveAndNotify(uid, category, ctx) }
            Unit
        }
    }
    PillButton(label = "Approve", onClick = approve, heightDp = 40.dp)

    val deny = remember(uid, category) {
        {
            // False marks a plain denial.
            denyState.value = Triple(uid, category, false)
            Unit
        }
    }
    PillButton(label = "Deny", onClick = deny, outlined = true, heightDp = 40.dp)

    val askForInfo = remember(uid, category) {
        {
            // True marks a request for more information rather than a final denial.
            denyState.value = Triple(uid, category, true)
            Unit
        }
    }
    PillButton(label = "Ask for more info", onClick = askForInfo, heightDp = 40.dp, iconOnly = true)
}
