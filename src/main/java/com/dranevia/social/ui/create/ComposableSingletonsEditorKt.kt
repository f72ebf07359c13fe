/*
 * Holds two fixed composable lambdas that draw white discard and undo icons. Each is created once
 * and shared by every caller.
 */
package com.dranevia.social.ui.create

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Undo
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Shared composable lambdas for the editor's icons. */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsEditorKt {

    val discardIcon: @Composable (() -> Unit) = { Icon(Icons.Rounded.Close, "Discard", tint = Color.White) }

    /**
     * The auto-mirrored undo icon flips its arrow in right-to-left layouts.
     */
    val undoIcon: @Composable (() -> Unit) = { Icon(Icons.AutoMirrored.Rounded.Undo, "Undo", tint = Color.White) }
}
