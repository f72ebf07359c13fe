/*
 * Renders the pin menu entry's label, which reads "Unpin" or "Pin to top" according to the
 * comment's current pinned flag.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.data.Comment

internal class PinMenuLabel(
    private val comment: Comment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = (if (comment.pinned) "Unpin" else "Pin to top"),
        )
    }
}
