/*
 * Small pieces of the report sheet: the icon shown beside each reason of ReportApi's ladder, and
 * one line of the "what happens next" list after a report is sent.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.Copyright
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoneyOff
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Report
import androidx.compose.material.icons.filled.SentimentVeryDissatisfied
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The icon for a reason id; an unknown id gets the flag. */
internal fun iconFor(id: String): ImageVector = when (id) {
    "spam" -> Icons.Filled.Report
    "harassment" -> Icons.Filled.SentimentVeryDissatisfied
    "hate" -> Icons.Filled.Gavel
    "violence" -> Icons.Filled.Warning
    "sexual" -> Icons.Filled.VisibilityOff
    "child" -> Icons.Filled.ChildCare
    "self_harm" -> Icons.Filled.Favorite
    "scam" -> Icons.Filled.MoneyOff
    "false_info" -> Icons.Filled.Info
    "impersonation" -> Icons.Filled.Person
    "ip" -> Icons.Filled.Copyright
    "broken" -> Icons.Filled.BrokenImage
    else -> Icons.Filled.Flag
}

/** One line of the after-sending list: an icon and its sentence. */
@Composable
internal fun Step(icon: ImageVector, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(12.dp))
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}
