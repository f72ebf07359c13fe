/*
 * Shows the label "Continue this thread →" as plain text and can only be used inside a RowScope.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ContinueThreadButton() = Text("Continue this thread →")
