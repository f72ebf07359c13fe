/*
 * Shows a prompt asking the user to type the given word.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun WordPrompt(word: String) {
    Text(
        text = "Type $word to confirm",
    )
}
