/*
 * The profile's round Tide Report button; the report's pages are in TideReport.kt.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Waves
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.Nav
import com.dranevia.social.data.Beta
import com.dranevia.social.ui.home.pushScreenRoute

// Round icon button that opens the Tide Report page; hidden unless the beta flag is on.
@Composable
fun TideReportButton() {
    // With the flag off nothing is emitted, so the button takes no layout space.
    if (!Beta.on("ripple.tide_report")) return
    val colors = MaterialTheme.colorScheme
    // remember keeps one lambda across recompositions, so clickable keeps receiving the same
    // onClick.
    val onClick = remember { { pushScreenRoute("u3s/report", nav = Nav) } }
    // Clipping before background and clickable keeps both the fill and the press ripple inside the
    // 44dp circle.
    Box(
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(colors.secondaryContainer)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The tint is the on-color matching the container background.
        Icon(
            imageVector = Icons.Rounded.Waves,
            contentDescription = "Tide Report",
            modifier = Modifier.size(20.dp),
            tint = colors.onSecondaryContainer,
        )
    }
}
