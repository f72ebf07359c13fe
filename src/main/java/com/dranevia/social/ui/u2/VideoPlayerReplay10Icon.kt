/*
 * Draws the rounded Material Replay10 icon, described as "Back 10 seconds", with a modifier built
 * from c1.n_2.b and 34f.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Replay10
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object VideoPlayerReplay10Icon {

    @Composable
    fun lambda() {
        val imageVector: androidx.compose.ui.graphics.vector.ImageVector = Icons.Rounded.Replay10
        val contentDescription = "Back 10 seconds"
        val modifier = androidx.compose.foundation.layout.c_2.o(c1.n_2.b, 34f)
        val tint = j1.v_2.d
        // Icon is called positionally here, so the arguments must stay in the order image,
        // description, modifier, tint.
        Icon(imageVector, contentDescription, modifier, tint)
    }
}
