/*
 * Draws an icon described as "Back" for accessibility, with its vector from H.p_2.i() and its tint
 * from j1.v_2.d.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object VideoPlayerBackIcon {

    @Composable
    fun lambda() {
        Icon(
            imageVector = H.p_2.i(),
            contentDescription = "Back",
            tint = j1.v_2.d,
        );
    }
}
