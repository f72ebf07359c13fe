/*
 * Lists each removal reason as a full-width row and stores the chosen one in pick, which
 * confirmRemove later sends with the post. A tap anywhere on a row, or on its leading control,
 * stores that row's string. The control shows as chosen when pick equals that string, so only one
 * row is marked unless reasons contains a duplicate.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import M0.N3_2
import M0.g6
import R4.i_2

private class ReasonPickerContent(
    private val reasons: List<String>,
    private val pick: MutableState<String>,
    ) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = i_2.G(Modifier, i_2.z()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            reasons.forEach { s ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = { pickReason(pick, s) }),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both handlers write the same value, so tapping the control and tapping the
                    // row behave the same.
                    N3_2.a(pick.value == s, { pickReasonRow(pick, s) })
                    g6.b(s)
                }
            }
        }
    }

    companion object {
        fun pickReason(pick: MutableState<String>, s: String) {
            pick.value = s
        }

        fun pickReasonRow(pick: MutableState<String>, s: String) {
            pick.value = s
        }
    }
}
