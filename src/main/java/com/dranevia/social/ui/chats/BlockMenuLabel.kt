/*
 * Builds the block menu label naming the other user, in the delete color.
 */
package com.dranevia.social.ui.chats

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.theme.deleteColor

internal class BlockMenuLabel(
    private val other: UserProfile?,
) {
    @Composable
    operator fun invoke() {
        // A null profile or null name leaves just the word Block and a trailing space.
        Text("Block ${other?.displayName.orEmpty()}", color = deleteColor())
    }
}
