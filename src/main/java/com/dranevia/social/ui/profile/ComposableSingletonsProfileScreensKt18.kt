/*
 * Shows the icon returned by p_2.i() with the content description "Back", which accessibility
 * services announce for it.
 */
package com.dranevia.social.ui.profile

import H.p_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt18 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Icon(p_2.i(), contentDescription = "Back")
    }
}
