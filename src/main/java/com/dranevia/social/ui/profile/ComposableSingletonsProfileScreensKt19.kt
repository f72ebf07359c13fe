/*
 * Shows the icon returned by a_2.n() labelled "Plans" for accessibility services; no tint or size
 * is set here.
 */
package com.dranevia.social.ui.profile

import a.a_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt19 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Icon(a_2.n(), contentDescription = "Plans")
    }
}
