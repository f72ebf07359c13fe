/*
 * Shows a developer chat panel in a Column: a note, a button that opens the chat through
 * DevApp.openWheelhouse, and the loaded messages rendered by their toString inside DevLoadBox.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class WheelhouseScreenContent(
    private val chatId: String?,
    private val ctx: Context,
    private val msgs: DevLoaded<B5.k_2>,
) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        DevNote("The private developer chat — everyone with developer access is in it. Read it here; reply in Sonar.")
        // When chatId is null the button stays enabled, but clicking it does nothing.
        OutlinedButton(
            modifier = Modifier.padding(horizontal = 8.dp),
            onClick = { chatId?.let { DevApp.openWheelhouse(ctx, it) } },
        ) {
            Text("Open chat")
        }
        DevLoadBox(msgs) { messages -> Text(messages.toString()) }
    }
}
