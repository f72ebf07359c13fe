/*
 * Draws the comment composer for one bulletin. The text field writes into the shared text state,
 * capped at 2000 characters. The send button launches a coroutine that posts the trimmed text for
 * this bulletin id. On success it clears the field and bumps the reload counter so observers
 * refetch. On failure it shows the error as a toast. The shared sending flag disables the button
 * while a request is running, so each send is one request at a time.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Session
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Comment input bar, shown only to a signed-in user once the bulletin has loaded.
internal class BulletinScreenContent(private val bulletin: MutableState<Bulletin?>, private val scope: CoroutineScope, private val id: String, private val ctx: Context, private val text: MutableState<String>, private val sending: MutableState<Boolean>, private val reload: MutableIntState) {
    @Composable
    operator fun invoke() {
        if (Session.uid != null && bulletin.value != null) {
            Row(
                Modifier.fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .navigationBarsPadding()
                    .imePadding()
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While sending is true the button stays disabled, so a second tap cannot start an
                // overlapping request. Blank or whitespace-only text is also refused.
                val canSend = text.value.isNotBlank() && !sending.value

                // Typed or pasted input is truncated, so pasting 2500 characters keeps only the
                // first 2000.
                OutlinedTextField(text.value, { text.value = it.take(2000) }, placeholder = {
                    Text("Leave a comment")
                },
                        modifier = Modifier.weight(1f), maxLines = 4, shape = RoundedCornerShape(24))
                IconButton({
                    // This is set before the coroutine starts, so the next recomposition already
                    // shows the button disabled.
                    sending.value = true
                    scope.launch {
                        try {
                            // If this throws, the text is left untouched, so the user can retry
                            // without retyping.
                            SocialApi.addBulletinComment(id, text.value.trim())
                            text.value = ""
                            // The counter's value carries no meaning. Only the change matters,
                            // because it prompts whatever reads reload to load again.
                            reload.intValue++
                        } catch (e: Throwable) {
                            ctx.toast(e.message ?: "Couldn't send")
                        }
                        // This runs after both success and a caught failure, so the button always
                        // becomes usable again.
                        sending.value = false
                    }
                }, enabled = canSend) { Icon(Icons.AutoMirrored.Filled.Send, null) }
            }
        }

        return Unit
    }

}
