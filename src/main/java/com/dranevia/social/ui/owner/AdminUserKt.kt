/*
 * Holds a single composable label, built once with the object, for a row-scoped slot such as a
 * button's content.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Static composable content used by the admin user screen.
 */
internal object AdminUserSingletons {
    val resetPermissionsLabel: @Composable RowScope.() -> Unit = {
        Text("Reset all permissions")
    }
}
