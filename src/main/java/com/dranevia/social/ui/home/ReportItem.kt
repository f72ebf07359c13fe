/*
 * Displays the fixed "Report" label with no modifier or color override.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ReportItem() = Text("Report")
