/*
 * Supplies the declining choice for the cancel confirmation, labelled with common_no; clicking it
 * only sets confirmCancel to false and calls no API, so nothing is cancelled.
 */
package com.dranevia.social.ui.landfall

import M0.T3_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.dranevia.social.R

internal class ConfirmDismissContent(private val confirmCancel: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() = T3_2.k({ hideConfirmDialog(confirmCancel) }, content = { Text(stringResource(R.string.common_no)) })

    private companion object {
        fun hideConfirmDialog(confirmCancel: MutableState<Boolean>) {
            confirmCancel.value = false
        }
    }
}
