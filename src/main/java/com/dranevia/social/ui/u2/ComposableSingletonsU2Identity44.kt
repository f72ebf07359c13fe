/*
 * Passes the image vector returned by n_2.p() to a, with contentDescription set to null.
 */
package com.dranevia.social.ui.u2

import M0.a
import C5.n_2
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2Identity44 {
    @Composable
    fun invoke() {
        a(imageVector=n_2.p(), contentDescription=null)
    }
}
