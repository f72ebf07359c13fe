/*
 * Shows the heading for the message field, naming its recipient.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun MessageLabel(who: String) {
    Text("Message to $who")
}
