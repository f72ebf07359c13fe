/*
 * Renders the pin menu entry's label, which reads "Unpin" or "Pin to top" according to the
 * comment's current pinned flag.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.dranevia.social.data.Comment

internal class PinMenuLabel(
    private val comment: Comment,
) : (Composer?, Int) -> Unit {
    override fun invoke(p1: Composer?, p2: Int) {
        Text(
            text = (if (comment.pinned) "Unpin" else "Pin to top"),
            composer = p1,
            mask = 131070,
        )
    }
}
