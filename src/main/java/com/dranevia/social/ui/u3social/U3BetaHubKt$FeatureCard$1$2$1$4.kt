/*
 * Draws a feature card's status row, with an icon, a 6 dp gap and a label, all in the scheme's
 * onPrimary colour so they read on a primary-coloured surface.
 */
package com.dranevia.social.ui.u3social

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun FeatureCardStatus(cs: ColorScheme, on: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(horizontal = 18.dp, vertical = 10.dp)) {
        Icon(imageVector = C5.I_2.m(), contentDescription = null, tint = cs.onPrimary)
        Spacer(modifier = Modifier.width(6.dp))
        // The wording depends only on on: true reads "Try it", and false adds the step of turning
        // the feature on first.
        val s = if (on) "Try it" else "Turn on and try it"
        Text(s, color = cs.onPrimary, style = MaterialTheme.typography.labelLarge)
    }
}
