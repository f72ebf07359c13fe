/*
 * Renders the cancel button of a block prompt; it only clears the shared flag, so nothing is
 * blocked.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun CancelBlockButton(confirmBlock: MutableState<Boolean>) {
        TextButton(onClick = { confirmBlock.value = false }) { Text("Cancel") } }
