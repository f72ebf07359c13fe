/*
 * Calls H5_2.a with the accent color and H5_2.b(pos[index]) as modifier, and calls nothing when
 * index is not below pos.size.
 */
package com.dranevia.social.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import M0.F5_2
import M0.H5_2

// Indicator under the selected tab.
internal class TabContent(
    private val index: Int,
    private val accent: Color
) { @Composable fun Content(pos: List<F5_2>) {
        if (index < pos.size) H5_2.a(modifier = H5_2.b(pos[index]), color = accent)
    }
}
