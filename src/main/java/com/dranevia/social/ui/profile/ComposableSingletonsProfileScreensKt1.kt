/*
 * Shows a single skeleton post in a top-start column, inset by the padding values its caller
 * supplies.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dranevia.social.ui.common.SkeletonPost

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt1 : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(pad: PaddingValues) {
        // Applying pad as padding keeps the skeleton clear of whatever insets the caller reserves.
        // With zero padding, the post sits flush against the top-start corner.
        Column(
            modifier =
                Modifier
                    .padding(pad),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SkeletonPost()
        }
    }
}
