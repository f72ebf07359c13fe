/*
 * Calls T3_2.f with 0f, null and the color scheme's B color; copy keeps that color's channels and
 * only sets alpha to 0.5.
 */
package com.dranevia.social.ui.profile

import M0.T3_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt12 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        T3_2.f(0f, null, MaterialTheme.colorScheme.B.copy(alpha = 0.5f))
    }
}
