/*
 * Closes the exact-value editor by clearing edit, without sending any change.
 */
package com.dranevia.social.ui.engage

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable internal fun EngageAdjustEditButton(edit: MutableState<String?>) {
    TextButton({ edit.value = null }) {}
}
