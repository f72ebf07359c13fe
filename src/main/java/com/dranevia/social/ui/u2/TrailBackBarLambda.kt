/*
 * Places a back bar action whose click only sets the shared confirm flag, leaving the prompt to
 * whatever reads that flag.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import M0.T3_2

/** Back bar action that opens the Trail's confirm prompt. */
@Composable
internal fun RowScope.TrailBackBar(confirm: MutableState<Boolean>) {
    // The flag is only ever set to true here.
    T3_2.k({ confirm.value = true }) {
        Text("›")
    }
}
