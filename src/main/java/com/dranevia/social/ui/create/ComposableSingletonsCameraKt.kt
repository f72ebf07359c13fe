/*
 * Holds four fixed composable lambdas, each drawing one white Material icon. As fields of a single
 * object, each lambda is created once and the same instance is reused by every caller.
 */
package com.dranevia.social.ui.create

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NightsStay
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.FlipCameraAndroid
import androidx.compose.material.icons.rounded.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Shared composable lambdas for the camera screen's icons. */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCameraKt {

    /**
     * The second argument is the content description that screen readers announce. The white tint
     * is fixed, and callers cannot change it.
     */
    val lambda1: @Composable (() -> Unit) = {
        Icon(Icons.Rounded.Close, "Close", tint = Color.White)
    }

    val lambda2: @Composable (() -> Unit) = {
        Icon(Icons.Filled.NightsStay, "Night boost", tint = Color.White)
    }

    val lambda3: @Composable (() -> Unit) = {
        Icon(Icons.Rounded.PhotoLibrary, "Gallery", tint = Color.White)
    }

    val lambda4: @Composable (() -> Unit) = {
        Icon(Icons.Rounded.FlipCameraAndroid, "Switch camera", tint = Color.White)
    }
}
