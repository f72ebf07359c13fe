/*
 * Shows "Undo repost" when on is true and "Repost" otherwise.
 */
package com.dranevia.social.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

@Composable
fun RepostLabel(on: Boolean) {
    Text(
        text = if (on) "Undo repost" else "Repost"
    )
}
