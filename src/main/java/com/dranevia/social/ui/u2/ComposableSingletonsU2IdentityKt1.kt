/*
 * Content that draws a BackBar, passing it an empty string as its text.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.BackBar

internal val ComposableSingletonsU2IdentityKt1: @Composable () -> Unit = {
    BackBar("")
}
