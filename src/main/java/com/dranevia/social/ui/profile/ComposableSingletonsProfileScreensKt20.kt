/*
 * Shows the icon from c_2.p() with "Settings" as its content description, using Icon's default
 * tint and size.
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import z.c_2

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt20 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Icon(c_2.p(), contentDescription = "Settings")
    }
}
