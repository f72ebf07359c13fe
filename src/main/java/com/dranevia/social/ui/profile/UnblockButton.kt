/*
 * Shows a full-width "Unblock" pill whose tap launches a coroutine in the caller's scope that
 * calls Ops.block(id, false) and then bumps a shared counter.
 */
package com.dranevia.social.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Ops
import com.dranevia.social.ui.common.PillButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UnblockButton(
    private val scope: CoroutineScope,
    private val id: String,
    private val refreshKey: MutableState<Int>
) {
    @Composable
    fun Content() {
        PillButton("Unblock", { onUnblockClick() }, fullWidth = true)
    }

    private fun onUnblockClick() {
        // The counter rises only after Ops.block returns, so readers of refreshKey reload against
        // the new state; if that call throws, the increment is skipped.
        scope.launch { Ops.block(id, false); refreshKey.value++ }
    }
}
