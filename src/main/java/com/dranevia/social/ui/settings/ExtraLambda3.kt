/*
 * Shows a Note whose text is a bulleted list built by concatenating string lines.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
private fun ColumnScope.extraLambda3() {
    // Every bullet ends in a newline, so the closing sentence lands on its own line.
    Note(
        "• Multiple channels on one account\n" +
            "• Creator comment filters\n" +
            "• Live streaming (placeholder: canGoLiveLater)\n" +
            "• Auto-captions\n" +
            "These show up here first when they're ready to test.",
    )
}
