/*
 * Shows one tab's title string as plain text.
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun CommunityModTabTitle(t: String) {
    Text(text = t)
}
