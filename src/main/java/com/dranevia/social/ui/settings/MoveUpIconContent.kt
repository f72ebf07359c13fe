/*
 * Shows an up-arrow icon whose content description names the tab, so screen readers announce which
 * tab moves up.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.dranevia.social.data.MainTab

@Composable
fun MoveUpIconContent(tab: MainTab) {
    Icon(Icons.Filled.KeyboardArrowUp, contentDescription = "Move ${tab.label} up")
}
