/*
 * Shows the shared BackBar composable with a fixed title string.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.BackBar

@Composable
fun PagesDepthGaugeBar() {
    BackBar("Depth Gauge")
}
