/*
 * Renders the label text for a button inside a Row, choosing "Clear" when allPicked is true and
 * "Select all shown" otherwise.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Etiqueta del TextButton: "Select all shown" /
 * "Clear".
 */
internal class ClearOrSelectAllLabel(private val allPicked: Boolean) {

    @Composable
    fun RowScope.Content() {
                androidx.compose.material3.Text(if (allPicked) "Clear" else "Select all shown")
            }
}
