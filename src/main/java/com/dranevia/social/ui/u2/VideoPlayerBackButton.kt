/*
 * Shows a PillButton labelled "Back", and each click calls Nav.pop() and nothing else.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.PillButton

@Composable
internal fun VideoPlayerBackButton() {
    PillButton(
        text = "Back",
        onClick = { Nav.pop() },
    )
}
