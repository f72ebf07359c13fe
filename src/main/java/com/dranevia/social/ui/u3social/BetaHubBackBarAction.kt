/*
 * Shows a refresh icon in a back bar row. Tapping it launches a coroutine that sets the shared
 * loading flag, asks BetaHubApp to refresh, shows a toast with a friendly message if that fails,
 * then reloads the pulse and clears the flag. The click lambda is remembered with scope and
 * context as keys, so recomposition reuses it while those stay the same.
 */
package com.dranevia.social.ui.u3social

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Back bar action that refreshes the beta hub and reloads the pulse. */
private class BetaHubBackBarAction(
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val loading: androidx.compose.runtime.MutableState<Boolean>,
    private val pulse: PulseState,
) {
    companion object {
        fun launchPulse(
            scope: CoroutineScope,
            loading: androidx.compose.runtime.MutableState<Boolean>,
            ctx: Context,
            pulse: PulseState,
        ) {
            scope.launch {
                loading.value = true
                // A failed refresh is caught here, so the pulse still reloads and loading is
                // cleared afterwards.
                runCatching { BetaHubApp.refresh() }
                    .onFailure { toast(ctx, friendly(it)) }
                loadPulse(pulse)
                loading.value = false
            }
        }
    }

    @Composable
    fun RowScope.Content() {
        IconButton(
            onClick = remember(scope, ctx) { { launchPulse(scope, loading, ctx, pulse) } },
            content = { Icon(Icons.Default.Refresh, contentDescription = null) },
        )
    }
}
