/*
 * Supplies fixed Compose content for chat info: a group-name label, a decorative icon, an empty
 * slot, a back bar, a padded body and row-scoped button labels.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.BackBar
import m4.s_2

internal val chatInfoLambda1: @Composable () -> Unit = {
    androidx.compose.material3.Text("Group name (optional)")
}

internal val chatInfoLambda10: @Composable () -> Unit = {
    androidx.compose.material3.Icon(
        imageVector = s_2.n(),
        contentDescription = null,
    )
}

// Renders nothing.
internal val chatInfoLambda11: @Composable () -> Unit = {}

internal val lambda12: @Composable () -> Unit = {
    BackBar("Chat info")
}

/**
 * Forwards the padding the parent layout passes in, with c1.n_2.b, to a_2.k, and hands that result
 * to t0.q_2.a.
 */
internal val lambda13: @Composable (padding: PaddingValues) -> Unit = { padding ->
    t0.q_2.a(androidx.compose.foundation.layout.a_2.k(c1.n_2.b, padding))
}

internal val lambda14: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text("Cancel")
}

internal val lambda15: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text("Save")
}

internal val lambda16: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text("Cancel")
}
