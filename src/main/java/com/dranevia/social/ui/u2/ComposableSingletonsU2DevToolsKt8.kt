/*
 * Content that draws the refresh icon from AppIcons, with "Refresh" as its content description.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import icons.AppIcons

internal val ComposableSingletonsU2DevToolsKt8: @Composable () -> Unit = {
    Icon(AppIcons.refresh(), "Refresh")
}
