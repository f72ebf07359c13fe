/*
 * Turns a zero-based option index into display text: index 0 shows Option 1 and index 2 shows
 * Option 3.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The "Option N" label of the poll option at index [i], numbered from one. */
@Composable
fun BulletinComposerOptionLabel(i: Int) {
    Text("Option ${i + 1}")
}
