/*
 * Supplies a refresh icon button for a bar's action row. Tapping it increments a shared reload
 * counter, so any loading keyed on that counter runs again. The counter belongs to the caller and
 * is passed in.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

internal class RippleBackBarContent(
    private val reloadDelegate: MutableIntState,
) {
    @Composable
    fun invoke(scope: RowScope) {
        IconButton(onClick = { onRetry(reloadDelegate) }) {
            Icon(Icons.Default.Refresh, "Retry")
        }
    }

    fun onRetry(reload: MutableIntState) {
        // Only the change of value matters. Each tap gives a new number, so repeated taps keep
        // triggering reloads.
        reload.intValue = reload.intValue + 1
    }
}
