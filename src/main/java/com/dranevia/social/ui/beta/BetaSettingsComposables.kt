/*
 * Holds three composable lambdas: a back bar titled "Beta features", and two RowScope bodies that
 * show the texts "Reset reader style" and "Open Games".
 */
package com.dranevia.social.ui.beta

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.BackBar

object BetaSettingsComposables {
    internal val `lambda-1`: @Composable () -> Unit = {
        BackBar("Beta features")
    }

    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text("Reset reader style")
    }

    internal val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text("Open Games")
    }
}
