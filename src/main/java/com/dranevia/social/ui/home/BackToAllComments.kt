/*
 * Renders the fixed label "← Back to all comments" as plain text inside a row.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.BackToAllComments() = Text("← Back to all comments")
