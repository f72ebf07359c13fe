/*
 * Holds two shared composable lambdas as fields of one object, so callers reuse the same instance
 * instead of building new lambdas. One is a plain OK label and the other is the offline banner
 * body, a single full-width row of an icon and a message.
 */
package com.dranevia.social.ui.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CloudOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Kotlin creates each field once, when the object is first used, so every later read returns that
 * same lambda.
 */
object `ComposableSingletons$ComponentsKt` {
    /**
     * The RowScope receiver lets this label fill a row-shaped content slot, such as a button's
     * content.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text("OK")
    }

    // Offline banner content.
    internal val lambda_2: @Composable AnimatedVisibilityScope.() -> Unit = {
        Row(
            modifier = t0.e_2.k(
                Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.inverseSurface)
            ).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description because the message next to it already states
            // the meaning.
            Icon(
                Icons.Rounded.CloudOff,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.inverseOnSurface,
            )
            // The fixed 10 dp gap keeps the 18 dp icon apart from the text.
            Spacer(Modifier.width(10.dp))
            // Both the icon tint and the text colour are inverseOnSurface, to contrast with the
            // row's inverseSurface background.
            Text(
                "Offline \u2014 showing what's saved. New posts and messages will send when you're back.",
                color = MaterialTheme.colorScheme.inverseOnSurface,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
