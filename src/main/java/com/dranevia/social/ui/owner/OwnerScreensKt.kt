/*
 * Gathers fixed composable lambdas for several owner screens: refresh icons, text-field labels,
 * and row-scoped labels for button content. The no-receiver lambdas fit slots typed () -> Unit,
 * such as a text field's label or trailing icon, while the RowScope ones fit button content. Each
 * is created once with the object and shared.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Static composable content used by the owner screens.
 */
internal object OwnerScreensSingletons {
    val refreshIcon: @Composable () -> Unit = {
        Icon(imageVector = a.a_2.y(), contentDescription = "Refresh")
    }

    val titleFieldLabel: @Composable () -> Unit = {
        Text("Title")
    }

    val messageFieldLabel: @Composable () -> Unit = {
        Text("Message")
    }

    /**
     * Decorative: the null description hides it from accessibility services.
     */
    val trailingIcon: @Composable () -> Unit = {
        Icon(
            imageVector = m4.s_2.n(),
            contentDescription = null
        )
    }

    val revokeLabel: @Composable RowScope.() -> Unit = {
        Text("Revoke")
    }

    val grantLabel: @Composable RowScope.() -> Unit = {
        Text("Grant")
    }

    val postIdFieldLabel: @Composable () -> Unit = {
        Text("Post id or share link")
    }

    val openLabel: @Composable RowScope.() -> Unit = {
        Text("Open")
    }

    /**
     * Same icon and description as refreshIcon, but kept as its own instance.
     */
    val checkPostRefreshIcon: @Composable () -> Unit = {
        Icon(imageVector = a.a_2.y(), contentDescription = "Refresh")
    }

    val cancelLabel: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    val suspendAuthorLabel: @Composable () -> Unit = {
        Text("Suspend the author")
    }
}
