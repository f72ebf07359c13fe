/*
 * Wraps a fixed label in a composable so it can be used as tab text.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class SearchScreenTextLambda(
    private val label: String
) {

    @Composable
    operator fun invoke() {
        Text(label)
    }
}
