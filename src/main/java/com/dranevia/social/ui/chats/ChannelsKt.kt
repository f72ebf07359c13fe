/*
 * Holds fixed Compose content as top-level lambdas: icons, a search placeholder, form labels and
 * button labels for channel creation. None takes input or keeps state, so each instance can be
 * reused in any slot of matching type.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import C5.C_2
import C5.n_2
import m4.s_2

internal val lambda1: @Composable () -> Unit = {
    androidx.compose.material3.Icon(
        imageVector = n_2.j(),
        contentDescription = "New channel",
    )
}

internal val lambda2: @Composable () -> Unit = {
    androidx.compose.material3.Text("Search channels")
}

/**
 * The null content description marks this icon as decorative, so accessibility services skip it,
 * unlike the described icons around it.
 */
internal val lambda3: @Composable () -> Unit = {
    androidx.compose.material3.Icon(
        imageVector = s_2.n(),
        contentDescription = null,
    )
}

internal val lambda4: @Composable () -> Unit = {
    androidx.compose.material3.Icon(
        imageVector = C_2.j(),
        contentDescription = "Clear",
    )
}

/**
 * These four take a RowScope receiver, so they fit only slots whose content is laid out in a row,
 * such as button content.
 */
internal val lambda5: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text("Subscribe")
}

internal val lambda6: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text("Close")
}

internal val lambda7: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text("Create")
}

internal val lambda8: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text("Cancel")
}

internal val lambda9: @Composable () -> Unit = {
    androidx.compose.material3.Text("New channel")
}

internal val lambda10: @Composable () -> Unit = {
    androidx.compose.material3.Text("Name")
}

internal val lambda11: @Composable () -> Unit = {
    androidx.compose.material3.Text("Description (optional)")
}
