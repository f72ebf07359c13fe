/*
 * Shows the vector from B6's n() described as "New post", with no tint argument.
 */
package com.dranevia.social.ui.home

import B6.n
import M0.a
import androidx.compose.runtime.Composable

@Composable
private fun NewPostIcon() {
    // Icon composable with the default tint
    a(
        imageVector = n(),
        contentDescription = "New post",
    )
}
