/*
 * Draws the clear-search icon, described as "Clear" to screen readers.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val clearSearchIcon: @Composable () -> Unit = {
    Icon(C5.C_2.j(), "Clear")
}
