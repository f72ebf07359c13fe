/*
 * Spacing shared by the post lists.
 */
package com.dranevia.social.ui.custom

import androidx.compose.ui.unit.dp

/** Gaps of the post lists. */
object U2Density {
    /** Space between two cards of a feed. */
    val feedGap = 12.dp
}
