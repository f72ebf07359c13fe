/*
 * Draws the vector returned by j() with a "Close" description and the fixed tint v_2.d.
 */
package com.dranevia.social.ui.home

import C5.j
import M0.a
import androidx.compose.runtime.Composable
import j1.v_2

@Composable
private fun CloseIcon() {
    // Icon composable with an explicit tint
    a(
        imageVector = j(),
        contentDescription = "Close",
        tint = v_2.d,
    )
}
