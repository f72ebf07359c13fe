/*
 * Shows a BackBar titled "Developer"; it takes no inputs and keeps no state.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.BackBar

@Composable
private fun extraLambda2() {
    BackBar("Developer")
}
