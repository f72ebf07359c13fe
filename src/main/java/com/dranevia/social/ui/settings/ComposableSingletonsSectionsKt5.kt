package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable (anonymous)
object ComposableSingletonsSectionsKt5 {

    @Composable
    fun RowScope.invoke() {
        Text(
            text = "I saved them"
        )
    }
}
