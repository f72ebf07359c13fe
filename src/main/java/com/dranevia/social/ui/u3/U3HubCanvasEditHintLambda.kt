/*
 * Draws a hint row inside a RowScope: an icon with no content description, so screen readers skip
 * it, an 8 dp gap, then text chosen by key.
 */
package com.dranevia.social.ui.u3

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class U3HubCanvasEditHintLambda(
    private val key: String,
) {

    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        Icon(
            b_2.n(),
            contentDescription = null,
        )
        Spacer(
            modifier = Modifier.width(8.dp),
        )
        // Only the exact key "all" gets the removal wording; every other key shows the no-canvas
        // message.
        val str = if (key == "all") "Remove the canvas" else "No canvas on this screen"
        Text(
            text = str,
        )
    }
}
