/*
 * Lays out a refresh icon, a 6 dp gap and a label naming the value the field would return to, read
 * from real[f] through devNum and formatted by fmt.
 */
package com.dranevia.social.ui.u3social

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.engage.devNum

/** Icon + label pair inside the reset button. */
@Composable
internal fun RowScope.EditPaneResetLabel(real: Map<String, Any?>, f: String) {
    // The icon carries no description, so screen readers rely on the label text next to it.
    Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
    Spacer(Modifier.width(6.dp))
    Text("Remove what isn't real (back to ${fmt(devNum(real[f]))})")
}
