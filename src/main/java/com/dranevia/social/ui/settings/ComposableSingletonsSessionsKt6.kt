/*
 * Renders a text button labelled "It's me" whose click only calls Session.dismissNewDevice and
 * does not navigate anywhere, unlike the "Review devices" button.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.dranevia.social.data.Session

internal object ComposableSingletonsSessionsKt6 {

    val content: @Composable () -> Unit = {
        TextButton(onClick = ::dismissNewDevice, content = ComposableSingletonsSessionsKt5.content)
    }

    @JvmStatic
    fun dismissNewDevice() {
        Session.dismissNewDevice()
    }

}
