/*
 * Renders the label "Block" in the color returned by deleteColor(), which is called on each
 * composition of this slot.
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.theme.deleteColor

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt4 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Text("Block", color = deleteColor())
    }
}
