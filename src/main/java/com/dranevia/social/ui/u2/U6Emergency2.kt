/*
 * Renders the fixed "@username" text; operator invoke lets callers write U6Emergency2().
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object U6Emergency2 { @Composable operator fun invoke() {
    Text("@username")
}
}
