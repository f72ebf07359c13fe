/*
 * Holds fixed composable lambdas used as slot content for RippleTideMap: icons from helpers named
 * by short letters, and text labels. Each val is built once when the object initialises, and every
 * read returns that same instance.
 */
package com.dranevia.social.ui.u3social.map

import B6.l_2
import C5.C_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.theme.deleteColor
import u4.f_2

/**
 * Shared composable lambdas of RippleTideMap: icons and button labels.
 */
internal object `ComposableSingletons$RippleTideMapKt` {
    /**
     * Only this icon and the Close icon have a content description; the others pass null, so
     * accessibility services treat them as decorative.
     */
    internal val lambda1: @Composable () -> Unit = {
        Icon(l_2.r(), "Tide Map")
    }

    internal val lambda2: @Composable () -> Unit = {
        Icon(C_2.l(), null)
    }

    internal val lambda3: @Composable () -> Unit = {
        Icon(f_2.j(), null)
    }

    /**
     * The RowScope receiver means this label can only be placed in a row-scoped slot, such as
     * button content.
     */
    internal val lambda4: @Composable RowScope.() -> Unit = {
        Text("Sharing settings")
    }

    internal val lambda5: @Composable () -> Unit = {
        Icon(C_2.j(), "Close")
    }

    internal val lambda6: @Composable RowScope.() -> Unit = {
        Text("Surface")
    }

    internal val lambda7: @Composable RowScope.() -> Unit = {
        Text("Save")
    }

    internal val lambda8: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    internal val lambda9: @Composable () -> Unit = {
        Text("Who can see me")
    }

    internal val lambda10: @Composable () -> Unit = {
        Text("Search friends")
    }

    /**
     * This has the same text as lambda7 but is a separate instance.
     */
    internal val lambda11: @Composable RowScope.() -> Unit = {
        Text("Save")
    }

    /**
     * This is the only label that sets its own colour, taken from deleteColor().
     */
    internal val lambda12: @Composable RowScope.() -> Unit = {
        Text("Clear", color = deleteColor())
    }

    internal val lambda13: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    internal val lambda14: @Composable () -> Unit = {
        Text("Map status")
    }

    internal val lambda15: @Composable () -> Unit = {
        Text("What are you up to?")
    }
}
