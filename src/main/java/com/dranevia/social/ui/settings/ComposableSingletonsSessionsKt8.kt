/*
 * Provides the body text telling the user this is the account's first sign-in on this phone and
 * what to do if it wasn't them.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSessionsKt8 {

    val content: @Composable () -> Unit = {
        Text("This is the first time this account has signed in on this phone. If that was you, nothing to do. If it wasn't, review your devices and change your password.")
    }

}
