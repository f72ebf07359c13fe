/*
 * Draws an indeterminate circular progress indicator centered in a box that spans the full
 * available width.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PagesLoadingItem() {
    // With 32.dp padding on every side, the box is the spinner's own height plus 64.dp tall.
    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}
