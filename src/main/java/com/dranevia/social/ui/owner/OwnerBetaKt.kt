/*
 * Keeps fixed composable lambdas for the owner beta screen's icons and row-scoped button contents.
 * Because they are object properties, they are created once on first access and the same instances
 * go to every caller. None of them capture screen state.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Static composable content used by the owner beta screen.
 */
internal object OwnerBetaSingletons {
    val refreshIcon: @Composable () -> Unit = {
        Icon(imageVector = a.a_2.y(), contentDescription = "Refresh")
    }

    val removeLabel: @Composable RowScope.() -> Unit = {
        Text("Remove")
    }

    /**
     * An icon, an 8 dp spacer and text are laid out in the caller's row. The null description
     * makes the icon decorative, so accessibility relies on the text.
     */
    val giveToDeveloperContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = s1.c_2.q(), contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text("Give to a developer…")
    }

    val giveLabel: @Composable RowScope.() -> Unit = {
        Text("Give")
    }

    val giveConfirmLabel: @Composable RowScope.() -> Unit = {
        Text("Give")
    }

    val makeDeveloperLabel: @Composable RowScope.() -> Unit = {
        Text("Make developer")
    }
}
