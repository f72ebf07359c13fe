/*
 * Renders a text button labelled by ComposableSingletonsSessionsKt3 that, when clicked, dismisses
 * the new-device notice and then opens the sessions screen.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.dranevia.social.data.Session
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

internal object ComposableSingletonsSessionsKt4 {

    val content: @Composable () -> Unit = {
        TextButton(onClick = ::dismissNewDeviceAndOpenSessions, content = ComposableSingletonsSessionsKt3.content)
    }

    @JvmStatic
    fun dismissNewDeviceAndOpenSessions() {
        // Runs before Nav.push, so both steps happen on one click in this order.
        Session.dismissNewDevice()
        Nav.push(Screen.Sessions)
    }

}
