/*
 * Draws the body of the GIF-link dialog: a short hint, then a single-line field bound to the
 * shared url state that the Send button also reads.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ChatScreenComposer6(
   private val url: MutableState<String>
) {
      @Composable
      operator fun invoke() {
         Column {
      Text(text = "Paste a link to a GIF.", style = MaterialTheme.typography.bodySmall);
      Spacer(Modifier.height(8.dp));
      TextField(value = url.value, onValueChange = { url.value = it.trim() }, modifier = Modifier.fillMaxWidth(), placeholder = { Text("https://") }, singleLine = true);
   };
   }
}
