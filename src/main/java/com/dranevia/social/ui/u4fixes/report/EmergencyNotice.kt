/*
 * Renders one padded paragraph in the theme's error colour that tells the user to contact
 * emergency services first. It holds no state, and the report sheet shows it only for reasons
 * routed to "emergency".
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Points to emergency services before anything else. */
@Composable
internal fun EmergencyNotice(colors: ColorScheme) {
    Text(
        "If someone is in immediate danger, contact your local " +
            "emergency services first. Urgent reports go to the top " +
            "of the review queue.",
        Modifier.padding(12.dp),
        color = colors.error,
        style = MaterialTheme.typography.bodyMedium,
    )
}
