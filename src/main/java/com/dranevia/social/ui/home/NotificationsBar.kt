/*
 * Shows a BackBar titled "Notifications" and adds no behaviour of its own.
 */
package com.dranevia.social.ui.home

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.BackBar

@Composable
private fun NotificationsBar() {
    BackBar("Notifications")
}
