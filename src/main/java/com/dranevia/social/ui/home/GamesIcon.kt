/*
 * Shows the vector from A() described as "Games", with no tint argument passed.
 */
package com.dranevia.social.ui.home

import M0.a
import a.A
import androidx.compose.runtime.Composable

@Composable
private fun GamesIcon() {
    // Icon composable with the default tint
    a(
        imageVector = A(),
        contentDescription = "Games",
    )
}
