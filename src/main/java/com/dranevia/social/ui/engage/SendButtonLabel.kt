/*
 * Picks the send button's text from whenChoice, so the text changes as soon as the selection does.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Label for the send button
private class SendButtonLabel(private val whenChoice: androidx.compose.runtime.MutableState<Long>) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Only 0L reads Send; any other value reads Schedule.
        val label = if (whenChoice.value == 0L) {
            "Send"
        } else {
            "Schedule"
        }
        Text(label)
    }
}
