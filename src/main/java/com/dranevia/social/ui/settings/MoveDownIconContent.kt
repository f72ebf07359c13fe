/*
 * Shows a down-arrow icon; its content description includes the tab's label so accessibility
 * services announce which tab moves down.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.dranevia.social.data.MainTab

@Composable
fun MoveDownIconContent(tab: MainTab) {
    Icon(Icons.Filled.KeyboardArrowDown, contentDescription = "Move ${tab.label} down")
}
