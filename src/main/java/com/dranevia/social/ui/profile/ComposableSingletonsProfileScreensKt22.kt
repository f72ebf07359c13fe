/*
 * Shows the icon returned by b_2.r() with the content description "More", leaving its tint and
 * size at Icon's defaults.
 */
package com.dranevia.social.ui.profile

import android.support.v4.media.session.b_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt22 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Icon(b_2.r(), contentDescription = "More")
    }
}
