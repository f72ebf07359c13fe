/*
 * Shows the plain label "Reply", and the RowScope receiver allows calls only from rows.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ReplyButton() = Text("Reply")
