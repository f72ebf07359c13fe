/*
 * Shows "Delete all " followed by the current total in deleteColor(). Reading total.value during
 * composition makes the label recompose whenever that count changes.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.theme.deleteColor

internal class DeleteAllLabel(private val total: MutableState<Int>) {

    @Composable
    fun RowScope.Content() {
                androidx.compose.material3.Text(
                    text = "Delete all " + total.value, color = deleteColor()
                )
            }
}
