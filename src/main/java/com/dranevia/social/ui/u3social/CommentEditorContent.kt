/*
 * Renders an editor for one comment's text and its "edited" label flag, and saves both through
 * Powers.editComment in a coroutine. The caller owns the text, showEdited and busy states. The map
 * supplies the comment's id and its current text, which is the baseline for enabling Save. While a
 * save runs, busy keeps the button disabled. On success the new text goes to onSaved and a toast
 * confirms; on failure a friendly message is shown instead.
 */
package com.dranevia.social.ui.u3social

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.CommentEditorContent(
    map: Map<String, Any?>,
    scope: CoroutineScope,
    reason: String,
    text: MutableState<String>,
    showEdited: MutableState<Boolean>,
    onSaved: (String) -> Unit,
    ctx: Context,
    busy: MutableState<Boolean>
) {
    Text("Comment text", style = MaterialTheme.typography.titleMedium)
    // Input is cut to 5,000 characters, so pasting 6,000 characters keeps only the first 5,000.
    TextField(
        value = text.value,
        onValueChange = { text.value = it.take(5_000) },
        modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
        minLines = 3
    )
    Spacer(Modifier.height(12.dp))
    // The whole row toggles the switch.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { showEdited.value = !showEdited.value }.padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Show the \"edited\" label",
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium
        )
        // The row's click and the switch both write the same state, so either one toggles the
        // flag.
        Switch(checked = showEdited.value, onCheckedChange = { showEdited.value = it })
    }
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        // Save needs a non-blank text that differs from the stored one. If the stored text is
        // "hi", retyping "hi" keeps Save disabled. If map["text"] is null or not a String, any
        // non-blank text counts as changed.
        val enabled = !busy.value && text.value.isNotBlank() && text.value != map["text"]
        Button(
            onClick = {
                busy.value = true
                val saved = text.value
                scope.launch {
                    // Any exception thrown here goes to onFailure, including the cast of map["id"]
                    // to String.
                    runCatching {
                        Powers.editComment(map["id"] as String, saved, showEdited.value, reason)
                    }
                        .onSuccess {
                            onSaved(saved)
                            toast(ctx, "Saved — the old text is in the log")
                        }
                        .onFailure { toast(ctx, it.friendly()) }
                    // This runs after either outcome, so the button re-enables after both success
                    // and failure.
                    busy.value = false
                }
            },
            enabled = enabled
        ) {
            Text("Save")
        }
    }
}
