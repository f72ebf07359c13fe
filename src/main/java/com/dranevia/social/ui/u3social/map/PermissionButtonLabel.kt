/*
 * Labels a permission button "Allow" while the shared asked flag is false and "Settings" once it
 * is true.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class PermissionButtonLabel(
    private val permAskedDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(if (permAskedDelegate.value) "Settings" else "Allow")
    }
}
