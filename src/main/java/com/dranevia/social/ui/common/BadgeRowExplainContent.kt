/*
 * Dismissal is a callable object that wraps the shared explanation state.
 */
package com.dranevia.social.ui.common

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Dismiss button of the badge explanation; clears the explained item. */
internal class BadgeRowExplainContent<T>(
    private val explainDelegate: MutableState<T?>
) {

    @Composable
    operator fun invoke() {
        // Setting the shared state to null lets every reader of it see the dismissal.
        TextButton(onClick = { explainDelegate.value = null }) {
            Text("OK")
        }
    }
}
