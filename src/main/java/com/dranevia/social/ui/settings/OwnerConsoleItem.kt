/*
 * Adds a lazy-list card that pushes the owner console screen, with labels chosen from the owner
 * flag and the role.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AdminPanelSettings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranevia.social.data.Role
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

class OwnerConsoleItem(
    private val isOwner: Boolean,
    private val role: Role
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val icon = Icons.Rounded.AdminPanelSettings
        // Owner takes priority: owners see Owner Console, non-owner admins see Admin panel, and
        // everyone else sees Moderation.
        val title = if (isOwner) "Owner Console" else if (role.isAdmin) "Admin panel" else "Moderation"
        // Admins share the non-owner subtitle.
        val subtitle = if (isOwner) "Dashboard, users, app settings, moderation" else "Reports and moderation"
        val openOwnerConsole = remember { { Nav.push(Screen.OwnerConsole()) } }
        CategoryCard(icon, title, subtitle, true, openOwnerConsole)
    }
}
