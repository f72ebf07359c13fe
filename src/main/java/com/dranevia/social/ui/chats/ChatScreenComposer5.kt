/*
 * Draws the GIF dialog's Cancel button, which stays enabled and closes the dialog by clearing the
 * shared gifDialog flag without sending anything.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ChatScreenComposer5(
   private val gifDialog: MutableState<Boolean>
) {
      @Composable
      operator fun invoke() {
         Button(onClick = { gifDialog.value = false }, enabled = true) {
            Text("Cancel")
         }
   }
}
