/*
 * Draws the icon described to accessibility services as "Speed and quality", with its vector from
 * z.c_2.p() and its tint from j1.v_2.d.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object VideoPlayerSpeedIcon {

    @Composable
    fun lambda() {
        Icon(
            imageVector = z.c_2.p(),
            contentDescription = "Speed and quality",
            tint = j1.v_2.d,
        );
    }
}
