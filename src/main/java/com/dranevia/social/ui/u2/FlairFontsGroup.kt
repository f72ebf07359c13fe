/*
 * Wraps the font chips in a flow row with 16dp horizontal padding and 8dp between chips, so they
 * wrap onto new lines when the width runs out. The same draft state goes to FlairFontsFlowRow,
 * whose chip taps write into it.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.engage.Flair
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
internal class FlairFontsGroup(private val draft: MutableState<Flair>) {
    @Composable
    fun Content(scope: ColumnScope) {
        FlowRow(
            Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            FlairFontsFlowRow(draft).Content(this)
        }
    }
}
